/*
 * Streams the period TextFieldState's text to a PeriodSender built from the event callback; as a
 * suspending function value it keeps collecting until its coroutine is cancelled.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.cyvolor.homemedkit.models.events.IntakeEvent

// Forwards every change of the period text field to the event handler
internal class PeriodChangeCollector(
    private val textFieldState: TextFieldState,
    private val event: (IntakeEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The String copy is compared by content, so a state change that leaves the text equal
        // emits nothing, and the current text is sent first.
        snapshotFlow { textFieldState.text.toString() }
            .collectLatest(PeriodSender(event))
    }
}
