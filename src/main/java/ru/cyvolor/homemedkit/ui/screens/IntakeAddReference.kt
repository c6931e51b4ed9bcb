/*
 * Wraps IntakeViewModel.add as a callback that takes no arguments, for the save button of a new
 * intake.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::add
internal class IntakeAddReference(private val receiver: IntakeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.add()
    }
}
