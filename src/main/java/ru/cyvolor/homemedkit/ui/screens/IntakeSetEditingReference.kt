/*
 * Calls setEditing on the IntakeViewModel it holds each time it is invoked as a plain () -> Unit
 * action.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::setEditing
internal class IntakeSetEditingReference(private val receiver: IntakeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.setEditing()
    }
}
