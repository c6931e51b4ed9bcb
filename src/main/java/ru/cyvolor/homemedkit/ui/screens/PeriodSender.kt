/*
 * Forwards each period string to the handler as a SetPeriod intake event.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.events.IntakeEvent

internal class PeriodSender(
    private val event: (IntakeEvent) -> Unit
) : suspend (String) -> Unit {
    override suspend fun invoke(s: String) {
        event(IntakeEvent.SetPeriod(s))
    }
}
