/*
 * Calls update on the IntakeViewModel it holds each time it is invoked as a plain () -> Unit
 * action.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::update
internal class IntakeUpdateReference(private val receiver: IntakeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.update()
    }
}
