/*
 * Wraps the Material 3 TimePicker in an alert dialog and reports the picked hour and minute.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable

// Picks a time of day, starting from the given one; confirm hands on hour and minute
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(hour: Int, minute: Int, onConfirm: (Int, Int) -> Unit, onDismiss: () -> Unit) {
    // Always in 24-hour mode; the initial hour and minute are used only when the state is first
    // remembered.
    val state = rememberTimePickerState(initialHour = hour, initialMinute = minute, is24Hour = true)
    // Save calls onConfirm and then onDismiss, so one tap both reports the time and closes the
    // dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(state.hour, state.minute); onDismiss() }, content = ComposableSingletons_TimePickerDialogKt.saveButton)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletons_TimePickerDialogKt.cancelButton) },
        text = { TimePicker(state = state) }
    )
}
