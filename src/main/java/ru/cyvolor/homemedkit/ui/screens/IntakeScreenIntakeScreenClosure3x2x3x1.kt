package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::update
internal class IntakeScreenIntakeScreenClosure3x2x3x1(private val receiver: Any) : () -> Unit {
    /**
     * The receiver must be an IntakeViewModel; any other type throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as IntakeViewModel).update()
    }
}
