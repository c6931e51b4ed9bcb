package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::setEditing
internal class IntakeScreenIntakeScreenClosure3x2x1x1(private val receiver: Any) : () -> Unit {
    /**
     * The receiver must be an IntakeViewModel; any other type throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as IntakeViewModel).setEditing()
    }
}
