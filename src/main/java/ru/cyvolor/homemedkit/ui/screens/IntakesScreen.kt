/*
 * Shows the intake list as a searchable screen that can be narrowed to a range of end dates, and
 * opens, edits or creates intakes through dialogs. The search text feeds the DAO query, while the
 * date range is applied in memory through finishingWithin on each recomposition. A tap or long
 * press stores the intake in chosen or editing, which shows a dialog that reports the choice
 * through onOpen. The add dialog lets the user pick one medicine and passes its id to onAdd. Fixed
 * icons and button contents come from singletons through the slot and button casts.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dao.IntakeDAO
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.data.model.IntakeList
import ru.cyvolor.homemedkit.dialogs.DateRangePicker
import ru.cyvolor.homemedkit.utils.FORMAT_DD_MM_YYYY
import ru.cyvolor.homemedkit.utils.pickedDate

/**
 * Holds the fixed composable contents (icons, titles, button labels) that the dialogs and top bar
 * below pass into their slots.
 */
private val singletons = ComposableSingletons_IntakesScreenKt

/**
 * Unchecked cast of a stored lambda to the plain content shape of a slot; nothing here checks that
 * the value really has that shape.
 */
@Suppress("UNCHECKED_CAST")
private fun slot(lambda: Any) = lambda as @Composable () -> Unit

/**
 * Same unchecked cast, but to the RowScope content shape that TextButton expects.
 */
@Suppress("UNCHECKED_CAST")
private fun button(lambda: Any) = lambda as @Composable RowScope.() -> Unit

// The day of a picker's UTC-midnight milliseconds, as the intakes store it
fun formatPickedDate(millis: Long?): String =
    millis?.let { pickedDate(it).format(FORMAT_DD_MM_YYYY) }.orEmpty()

// Intakes whose final date falls inside the range; an open range keeps them all
fun List<IntakeList>.finishingWithin(startDate: String, finalDate: String): List<IntakeList> {
    // Both bounds must be set for the filter to apply, so a half-chosen range (for example, a
    // start with no end) leaves the list unfiltered.
    if (startDate.isEmpty() || finalDate.isEmpty()) return this
    // The range is inclusive at both ends; a string not in FORMAT_DD_MM_YYYY makes LocalDate.parse
    // throw, and a start after the end gives an empty range that keeps nothing.
    val range = LocalDate.parse(startDate, FORMAT_DD_MM_YYYY)..LocalDate.parse(finalDate, FORMAT_DD_MM_YYYY)
    // When a range is set, intakes with no final date are dropped. For a range from 1 March to 31
    // March, an intake ending 31 March is kept and one ending 1 April is dropped.
    return filter { it.finalDate.isNotEmpty() && LocalDate.parse(it.finalDate, FORMAT_DD_MM_YYYY) in range }
}

/**
 * Draws the list and the four dialogs. Each dialog is driven by its own state variable, so several
 * could be shown at once if more than one is set.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun IntakesScreen(intakeDAO: IntakeDAO, medicineDAO: MedicineDAO, onOpen: (Long, Boolean) -> Unit, onAdd: (Long) -> Unit) {
    // The search text and both range bounds are saveable, so they survive recreation; the dialog
    // flags below use plain remember and close on recreation.
    var query by rememberSaveable { mutableStateOf("") }
    var startDate by rememberSaveable { mutableStateOf("") }
    var finalDate by rememberSaveable { mutableStateOf("") }
    // A new DAO flow is created whenever the query changes. The list is empty until that flow
    // first emits.
    val intakes by remember(query) { intakeDAO.getFlow(query) }.collectAsState(emptyList())
    // The medicine list is read only to fill the add dialog.
    val medicines by remember { medicineDAO.getFlow() }.collectAsState(emptyList())
    var showRange by remember { mutableStateOf(false) }
    var showAdd by remember { mutableStateOf(false) }
    var chosen by remember { mutableStateOf<IntakeList?>(null) }
    var editing by remember { mutableStateOf<IntakeList?>(null) }
    val title = stringResource(R.string.page_intakes)
    val searchLabel = stringResource(R.string.text_search)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                actions = {
                    IconButton(onClick = { showRange = true }, content = slot(singletons.dateRangeIcon))
                    IconButton(onClick = { showAdd = true }, content = slot(singletons.addIcon))
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                label = { Text(searchLabel) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            )
            // The range line shows only when a start is set; tapping it clears both bounds, which
            // switches the filter off.
            if (startDate.isNotEmpty()) Text("$startDate - $finalDate", Modifier.padding(16.dp).clickable { startDate = ""; finalDate = "" })
            LazyColumn {
                // The date filter is re-run on every recomposition. Keys must be unique intake
                // ids, or LazyColumn fails on duplicates.
                items(intakes.finishingWithin(startDate, finalDate), key = { it.intakeId }) { intake ->
                    ListItem(
                        headlineContent = { Text(intake.productName) },
                        supportingContent = { Text((intake.time + intake.finalDate).filter(String::isNotEmpty).joinToString(", ")) },
                        modifier = Modifier.combinedClickable(onLongClick = { editing = intake }) { chosen = intake }
                    )
                }
            }
        }
    }

    // The picker returns a pair of millisecond values; a null end becomes an empty finalDate,
    // which disables the filter.
    if (showRange) DateRangePicker(startDate, finalDate, onRangeSelected = {
        startDate = formatPickedDate(it.first)
        finalDate = formatPickedDate(it.second)
    }, onDismiss = { showRange = false })

    // A tap opens this dialog. Confirming clears chosen first and then opens the intake read-only
    // (false).
    chosen?.let { intake ->
        AlertDialog(
            onDismissRequest = { chosen = null },
            text = { Text(intake.productName) },
            confirmButton = { TextButton(onClick = { chosen = null; onOpen(intake.intakeId, false) }, content = button(singletons.goToButton)) },
            dismissButton = { TextButton(onClick = { chosen = null }, content = button(singletons.goToCancelButton)) }
        )
    }

    // A long press opens this dialog. Confirming clears editing and opens the intake for editing
    // (true).
    editing?.let { intake ->
        AlertDialog(
            onDismissRequest = { editing = null },
            title = slot(singletons.editTitle),
            text = { Text(intake.productName) },
            dismissButton = { TextButton(onClick = { editing = null }, content = button(singletons.editCancelButton)) },
            confirmButton = { TextButton(onClick = { editing = null; onOpen(intake.intakeId, true) }, content = button(singletons.editConfirmButton)) }
        )
    }

    // The selection lives inside this branch, so it is forgotten each time the dialog closes and
    // starts empty on the next opening.
    if (showAdd) {
        var medicineId by remember { mutableStateOf<Long?>(null) }
        AlertDialog(
            onDismissRequest = { showAdd = false },
            title = slot(singletons.addTitle),
            text = {
                LazyColumn {
                    // Exactly one medicine can be selected at a time; the radio button only
                    // reflects the selection, and the whole row handles the click.
                    items(medicines, key = { it.medicine.id }) { full ->
                        ListItem(
                            headlineContent = { Text(full.medicine.productName) },
                            leadingContent = { RadioButton(selected = medicineId == full.medicine.id, onClick = null) },
                            modifier = Modifier.selectable(selected = medicineId == full.medicine.id) { medicineId = full.medicine.id }
                        )
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { showAdd = false; medicineId?.let(onAdd) },
                    enabled = medicineId != null,
                    content = button(singletons.addSaveButton)
                )
            },
            dismissButton = { TextButton(onClick = { showAdd = false }, content = button(singletons.addCancelButton)) }
        )
    }
}

// The question before an intake is deleted
@Composable
fun DeleteIntakeQuestion(onConfirm: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onClick = onConfirm, content = button(singletons.deleteConfirmButton)) },
    dismissButton = { TextButton(onClick = onDismiss, content = button(singletons.deleteCancelButton)) },
    title = slot(singletons.deleteTitle),
    text = slot(singletons.deleteText)
)
