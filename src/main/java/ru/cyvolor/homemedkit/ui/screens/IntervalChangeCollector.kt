/*
 * Turns each edit of the interval TextFieldState into an IntakeEvent.SetInterval; as a suspending
 * function value it keeps collecting until its coroutine is cancelled.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.cyvolor.homemedkit.models.events.IntakeEvent

// Sends every change of the interval field's text to the event handler
internal class IntervalChangeCollector(
    private val textFieldState: TextFieldState,
    private val event: (IntakeEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the current text first, then only text that differs from the last emitted value,
        // because the String copy is compared by content.
        snapshotFlow { textFieldState.text.toString() }
            .collectLatest { event(IntakeEvent.SetInterval(it)) }
    }
}
