package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.events.IntakeEvent
import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::onEvent
internal class IntakeScreenIntakeScreenClosure4x1x1x1x6x1x1(private val receiver: Any) : (IntakeEvent) -> Unit {
    /**
     * The receiver is checked only when invoked; anything other than an IntakeViewModel throws
     * ClassCastException.
     */
    override fun invoke(event: IntakeEvent) {
        (receiver as IntakeViewModel).onEvent(event)
    }
}
