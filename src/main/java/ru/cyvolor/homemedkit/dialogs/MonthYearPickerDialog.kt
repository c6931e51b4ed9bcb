/*
 * Shows an alert dialog with a year stepper in its title and the twelve months as chips in four
 * rows of three. The chosen month and year live in local state seeded from the arguments, and only
 * the save button hands them on through onConfirm; dismissing or cancelling calls onDismiss and
 * drops them. Month chips show short standalone names in the device's default locale.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

// Picks a month (1-12) of a year, as an expiry date is printed on a package
@Composable
fun MonthYearPickerDialog(month: Int, year: Int, onConfirm: (Int, Int) -> Unit, onDismiss: () -> Unit) {
    // The arguments are read only on first composition; later changes to month or year do not
    // reset a dialog already shown.
    var selectedMonth by remember { mutableIntStateOf(month) }
    var selectedYear by remember { mutableIntStateOf(year) }
    // Saving calls onConfirm but not onDismiss, so closing the dialog afterwards is left to the
    // caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // The year moves by one per tap, with no lower or upper limit.
                IconButton(onClick = { selectedYear-- }, content = ComposableSingletons_MonthYearPickerDialogKt.previousYearIcon)
                Text(selectedYear.toString(), style = MaterialTheme.typography.titleLarge)
                IconButton(onClick = { selectedYear++ }, content = ComposableSingletons_MonthYearPickerDialogKt.nextYearIcon)
            }
        },
        text = {
            Column {
                // Month.entries runs January to December, so chunked(3) yields four rows of three.
                Month.entries.chunked(3).forEach { row ->
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly) {
                        row.forEach {
                            // Month.value runs from 1 to 12; a month argument outside that range
                            // leaves no chip selected until one is tapped.
                            FilterChip(
                                selected = it.value == selectedMonth,
                                onClick = { selectedMonth = it.value },
                                label = { Text(it.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())) }
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(selectedMonth, selectedYear) }, content = ComposableSingletons_MonthYearPickerDialogKt.saveButton)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletons_MonthYearPickerDialogKt.cancelButton) }
    )
}
