package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.cyvolor.homemedkit.models.events.IntakeEvent

// Sends the amount typed for the intake time at the given index on every change
internal class TimeAmountChangeCollector(
    private val textFieldState: TextFieldState,
    private val event: (IntakeEvent) -> Unit,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Never returns by itself; it stops only when the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The first emission carries the existing text, so the amount is sent once at start before
        // any typing; identical text is not resent.
        snapshotFlow { textFieldState.text.toString() }
            .collectLatest { event(IntakeEvent.SetAmount(it, index)) }
    }
}
