/*
 * Lists all medicines, sorted by the ordering kept in Preferences and optionally limited to one
 * kit. The medicines and kits come from DAO flows and the ordering from a preferences flow. The
 * shown list is rebuilt from these three values and the kit filter on each recomposition. Top-bar
 * menus change the ordering (written back to Preferences) and the filter, and other buttons call
 * the navigation callbacks. Back asks for confirmation before onExit.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dao.KitDAO
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.data.model.MedicineFull
import ru.cyvolor.homemedkit.utils.FORMAT_MM_YYYY
import ru.cyvolor.homemedkit.utils.Preferences
import ru.cyvolor.homemedkit.utils.enums.Sorting
import ru.cyvolor.homemedkit.utils.getDateTime

// Orders the medicines as chosen in the settings; medicines without an expiry date come last by date
fun List<MedicineFull>.sortedAs(sorting: Sorting): List<MedicineFull> = when (sorting) {
    // Lowercasing makes name order ignore case; sortedBy is stable, so equal names keep their
    // incoming order.
    Sorting.IN_NAME -> sortedBy { it.medicine.productName.lowercase() }
    Sorting.FROM_NAME -> sortedByDescending { it.medicine.productName.lowercase() }
    // Unset (negative) dates are mapped to Long.MAX_VALUE so they come last. For example, 5, -1
    // and 3 give 3, 5, -1.
    Sorting.IN_DATE -> sortedBy { it.medicine.expDate.takeIf { date -> date >= 0 } ?: Long.MAX_VALUE }
    // The raw value is used here, so negative unset dates also fall to the end. For example, 5, -1
    // and 3 give 5, 3, -1.
    Sorting.FROM_DATE -> sortedByDescending { it.medicine.expDate }
}

/**
 * Holds only the menu, filter and exit-dialog flags locally; everything else comes from flows and
 * is recombined on each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MedicinesScreen(
    medicineDAO: MedicineDAO,
    kitDAO: KitDAO,
    preferences: Preferences,
    onOpen: (Long) -> Unit,
    onAdd: () -> Unit,
    onScan: () -> Unit,
    onExit: () -> Unit
) {
    val medicines by remember { medicineDAO.getFlow() }.collectAsState(emptyList())
    val kits by remember { kitDAO.getFlow() }.collectAsState(emptyList())
    // The initial value is read synchronously, so the first frame already uses the stored ordering
    // rather than a placeholder.
    val sorting by remember { preferences.getSortingFlow() }.collectAsState(preferences.getSorting())
    // The kit filter is saveable, so it survives recreation. Null means all kits.
    var kitFilter by rememberSaveable { mutableStateOf<Long?>(null) }
    var showSorting by remember { mutableStateOf(false) }
    var showFilter by remember { mutableStateOf(false) }
    var showExit by remember { mutableStateOf(false) }
    val title = stringResource(R.string.page_medicines)
    val allKits = stringResource(R.string.text_all_kits)
    // A medicine passes the filter when no kit is chosen or when its kits contain the chosen id.
    val shown = medicines.filter { kitFilter == null || kitFilter in it.kits }.sortedAs(sorting)

    // Back never leaves directly; it only opens the exit question.
    BackHandler { showExit = true }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                actions = {
                    Box {
                        // The sort menu lists every Sorting entry; choosing one stores it in
                        // Preferences, and the sorting flow then updates the list.
                        IconButton(onClick = { showSorting = true }, content = ComposableSingletons_MedicinesScreenKt.sortIcon)
                        DropdownMenu(expanded = showSorting, onDismissRequest = { showSorting = false }) {
                            Sorting.entries.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(stringResource(option.title)) },
                                    onClick = { preferences.setSorting(option); showSorting = false }
                                )
                            }
                        }
                    }
                    Box {
                        IconButton(onClick = { showFilter = true }) {
                            // The badge marks that a kit filter is active.
                            BadgedBox(
                                badge = { if (kitFilter != null) Badge() },
                                content = ComposableSingletons_MedicinesScreenKt.filterIcon
                            )
                        }
                        DropdownMenu(expanded = showFilter, onDismissRequest = { showFilter = false }) {
                            // The all-kits item clears the filter.
                            DropdownMenuItem(text = { Text(allKits) }, onClick = { kitFilter = null; showFilter = false })
                            kits.forEach { kit ->
                                DropdownMenuItem(text = { Text(kit.title) }, onClick = { kitFilter = kit.kitId; showFilter = false })
                            }
                        }
                    }
                    IconButton(onClick = onScan, content = ComposableSingletons_MedicinesScreenKt.scannerIcon)
                    IconButton(onClick = onAdd, content = ComposableSingletons_MedicinesScreenKt.editIcon)
                }
            )
        }
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Keys must be unique medicine ids.
            items(shown, key = { it.medicine.id }) { full ->
                ListItem(
                    headlineContent = { Text(full.medicine.productName) },
                    supportingContent = {
                        Text(full.medicine.expDate.takeIf { it >= 0 }?.let { getDateTime(it).format(FORMAT_MM_YYYY) }.orEmpty())
                    },
                    modifier = Modifier.clickable { onOpen(full.medicine.id) }
                )
            }
        }
    }

    // Yes calls onExit; No or dismissing only hides the question.
    if (showExit) {
        AlertDialog(
            onDismissRequest = { showExit = false },
            confirmButton = { TextButton(onClick = onExit, content = ComposableSingletons_MedicinesScreenKt.yesButton) },
            dismissButton = { TextButton(onClick = { showExit = false }, content = ComposableSingletons_MedicinesScreenKt.noButton) },
            text = ComposableSingletons_MedicinesScreenKt.exitAppText
        )
    }
}
