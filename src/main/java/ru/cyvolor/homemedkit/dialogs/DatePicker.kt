/*
 * Shows a Material 3 date dialog whose state holds the choice until the user confirms. The confirm
 * button is disabled while no day is selected. On confirm it passes the selection to onSelect and
 * then calls onDismiss, so a caller should close the dialog in onDismiss alone.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable

// Picks one day; confirm hands on its UTC-midnight milliseconds (nothing when no day is chosen)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePicker(date: Long?, onSelect: (Long) -> Unit, onDismiss: () -> Unit) {
    // A null date opens the dialog with no day selected.
    val state = rememberDatePickerState(initialSelectedDateMillis = date)
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { state.selectedDateMillis?.let(onSelect); onDismiss() },
                enabled = state.selectedDateMillis != null,
                content = ComposableSingletons_DatePickerKt.saveButton
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletons_DatePickerKt.cancelButton) }
    ) {
        DatePicker(state = state)
    }
}
