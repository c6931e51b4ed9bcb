/*
 * Wraps IntakeViewModel.onEvent as a function object; IntakeScreen remembers one per view model
 * and passes it to every form section.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.events.IntakeEvent
import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel

// Reference to IntakeViewModel::onEvent
internal class IntakeOnEventReference(private val receiver: IntakeViewModel) : (IntakeEvent) -> Unit {
    override fun invoke(event: IntakeEvent) {
        receiver.onEvent(event)
    }
}
