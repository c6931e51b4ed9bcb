package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::add
internal class IntakeScreenIntakeScreenClosure3x2x2x1(private val receiver: Any) : () -> Unit {
    /**
     * Throws ClassCastException when invoked if the receiver is not an IntakeViewModel.
     */
    override fun invoke() {
        (receiver as IntakeViewModel).add()
    }
}
