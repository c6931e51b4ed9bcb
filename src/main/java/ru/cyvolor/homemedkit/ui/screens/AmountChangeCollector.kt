/*
 * Watches the amount field's text as a string flow and passes each value on as a SetAmount intake
 * event.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.cyvolor.homemedkit.models.events.IntakeEvent

// Sends every change of the amount field's text to the event handler
internal class AmountChangeCollector(
    private val textFieldState: TextFieldState,
    private val event: (IntakeEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the current text, then each new text; repeated equal strings are
        // skipped.
        snapshotFlow { textFieldState.text.toString() }
            .collectLatest { event(IntakeEvent.SetAmount(it)) }
    }
}
