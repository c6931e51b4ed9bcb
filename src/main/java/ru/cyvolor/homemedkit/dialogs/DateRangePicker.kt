/*
 * Shows a Material 3 date range picker inside a dialog. The two input strings are parsed with
 * FORMAT_DD_MM_YYYY into UTC epoch millis, and these seed the picker state. On confirm, the
 * selected start and end millis go to onRangeSelected as a pair, and then onDismiss runs. When no
 * start date is given, the picker only lets the user choose from today onward, within the current
 * year plus the next ten years.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.utils.FORMAT_DD_MM_YYYY
import ru.cyvolor.homemedkit.utils.pickedDate

@Composable
fun DateRangePicker(
    startDate: String,
    finalDate: String,
    onRangeSelected: (Pair<Long?, Long?>) -> Unit,
    onDismiss: () -> Unit
) {
    // Both dates are given as UTC midnight, the form in which the picker keeps its days, so the
    // picker shows the stored date in any time zone. An empty string gives null, meaning no
    // preselection. A non-empty string not in FORMAT_DD_MM_YYYY throws.
    val start: Long? = if (startDate.isNotEmpty())
        ZonedDateTime.of(LocalDate.parse(startDate, FORMAT_DD_MM_YYYY), LocalTime.MIDNIGHT, ZoneOffset.UTC).toInstant().toEpochMilli() else null
    val end: Long? = if (finalDate.isNotEmpty()) ZonedDateTime.of(LocalDate.parse(finalDate, FORMAT_DD_MM_YYYY), LocalTime.MIDNIGHT, ZoneOffset.UTC).toInstant().toEpochMilli() else null
    // With a start date, any year in the default range can be browsed. Without one, the range runs
    // from the current year Y to Y + 10, so eleven years in all.
    val yearsRange: IntRange = if(start != null) DatePickerDefaults.YearRange
    else IntRange(LocalDate.now().year, LocalDate.now().year + 10)
    // With a start date, every day is selectable. Without one, days and years before today are
    // disabled, so a new range cannot begin in the past.
    val selectableDate = if(start != null) DatePickerDefaults.AllDates else
        object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The picker's UTC millis become a date through pickedDate, which is then compared
                // with today's date in the device's time zone.
                return pickedDate(utcTimeMillis) >= ZonedDateTime.now().toLocalDate()
            }
            override fun isSelectableYear(year: Int): Boolean {
                return year >= LocalDate.now().year
            }
        }
    // The state is remembered across recompositions, so the initial millis, year range and
    // selectable dates take effect only when the dialog is first composed.
    val state = rememberDateRangePickerState(
        initialSelectedStartDateMillis = start,
        initialSelectedEndDateMillis = end,
        yearRange = yearsRange,
        selectableDates = selectableDate
    )
    // onRangeSelected is called before onDismiss, so the caller gets the range before the dialog
    // is closed.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val confirmEnabled = state.selectedStartDateMillis != null &&
                    state.selectedEndDateMillis != null
            TextButton(
                onClick = {
                    onRangeSelected.invoke(Pair(state.selectedStartDateMillis, state.selectedEndDateMillis))
                    onDismiss.invoke()
                },
                enabled = confirmEnabled
            ) {
                Text(text = stringResource(R.string.action_ok))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(text = stringResource(R.string.text_cancel))
            }
        }
    ) {
        // With showModeToggle off, the picker stays in calendar mode and has no text-input mode.
        DateRangePicker(
            state = state,
            title = {
                DateRangePickerDefaults.DateRangePickerTitle(
                    displayMode = state.displayMode,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                )
            },
            headline = {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // formatDate gives null when nothing is selected, so the headline shows a
                    // start-date placeholder until the first day is picked.
                    Text(
                        text = DatePickerDefaults.dateFormatter().formatDate(
                            state.selectedStartDateMillis, Locale.current.platformLocale
                        ) ?: stringResource(R.string.text_start_date),
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp))
                    Text(
                        text = "-")
                    // The end side works the same way and shows the finish-date placeholder until
                    // the second day is picked.
                    Text(
                        text = DatePickerDefaults.dateFormatter().formatDate(
                            state.selectedEndDateMillis, Locale.current.platformLocale
                        ) ?: stringResource(R.string.text_finish_date),
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp))
                }
            },
            showModeToggle = false
        )
    }
}
