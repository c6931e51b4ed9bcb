/*
 * Lists the settings and opens the dialog each one needs. Sorting, theme and the expiration switch
 * are read from Preferences flows. The start page and the show flags for the kits, permissions,
 * export, fixing and clearing dialogs come from SettingsViewModel. The three choice dialogs share
 * one local choice value, while the other dialogs appear only while their flag in the view model's
 * state is true.
 */
package ru.cyvolor.homemedkit.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import daltezo.preference.generated.resources.Res
import daltezo.preference.generated.resources.cancel
import daltezo.preference.generated.resources.ok
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.dialogs.DraggableListState
import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel
import ru.cyvolor.homemedkit.utils.enums.Page
import ru.cyvolor.homemedkit.utils.enums.Sorting
import ru.cyvolor.homemedkit.utils.enums.Theme
import org.jetbrains.compose.resources.stringResource as preferenceString

@Composable
fun SettingsScreen(viewModel: SettingsViewModel) {
    val state by viewModel.state.collectAsState()
    val preferences = viewModel.preferences
    val startPage by viewModel.startPage.collectAsState()
    // remember keeps one flow across recompositions, so collectAsState does not subscribe again
    // each time; the synchronous getSorting value is shown until the flow emits.
    val sorting by remember { preferences.getSortingFlow() }.collectAsState(preferences.getSorting())
    val theme by remember { preferences.getThemeFlow() }.collectAsState(preferences.getTheme())
    val checkExpiration by remember { preferences.getCheckExpirationFlow() }.collectAsState(preferences.getCheckExpiration())
    // Holds the string id of the open choice dialog, or null for none; the same ids pick the
    // dialog in the when below.
    var choice by remember { mutableStateOf<Int?>(null) }

    Column(Modifier.verticalScroll(rememberScrollState())) {
        Item(R.string.preference_kits, onClick = ToggleKitsReference(viewModel))
        Item(R.string.preference_start_page, stringResource(startPage.title)) { choice = R.string.preference_start_page }
        Item(R.string.preference_sorting, stringResource(sorting.title)) { choice = R.string.preference_sorting }
        ListItem(
            headlineContent = { Text(stringResource(R.string.preference_check_expiration)) },
            trailingContent = { Switch(checked = checkExpiration, onCheckedChange = ChangeExpirationCheckReference(viewModel)) }
        )
        Item(R.string.preference_theme, stringResource(theme.title)) { choice = R.string.preference_theme }
        Item(R.string.preference_permissions, onClick = TogglePermissionsReference(viewModel))
        // An empty exportedTo becomes null, so the row then shows no supporting line.
        Item(R.string.preference_export, state.exportedTo.ifEmpty { null }, ToggleExportReference(viewModel))
        Item(R.string.preference_fixing, onClick = ToggleFixingReference(viewModel))
        Item(R.string.preference_clearing, onClick = ToggleClearingReference(viewModel))
    }

    when (choice) {
        // Each dialog closes itself by setting choice back to null; the theme goes straight to
        // Preferences, while start page and sorting go through the view model.
        R.string.preference_start_page -> ChoiceDialog(R.string.preference_start_page, Page.entries, startPage, Page::title,
            ChangeStartPageReference(viewModel)) { choice = null }
        R.string.preference_sorting -> ChoiceDialog(R.string.preference_sorting, Sorting.entries, sorting, Sorting::title,
            ChangeSortingTypeReference(viewModel)) { choice = null }
        R.string.preference_theme -> ChoiceDialog(R.string.preference_theme, Theme.entries, theme, Theme::title,
            SetThemeReference(preferences)) { choice = null }
    }

    if (state.showKits) KitsManager(viewModel)

    if (state.showPermissions) {
        // The permission is checked again on every recomposition while the dialog is open, and the
        // request's result is ignored; pressing grant launches the request and then calls
        // togglePermissions.
        val context = LocalContext.current
        val granted = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
        AlertDialog(
            onDismissRequest = TogglePermissionsReference(viewModel),
            title = { Text(stringResource(R.string.preference_permissions)) },
            text = { Text(stringResource(if (granted) R.string.text_camera_granted else R.string.text_camera_not_granted)) },
            confirmButton = {
                if (!granted) TextButton(onClick = { launcher.launch(Manifest.permission.CAMERA); viewModel.togglePermissions() }) {
                    Text(stringResource(R.string.text_grant))
                }
            },
            dismissButton = { TextButton(onClick = TogglePermissionsReference(viewModel)) { Text(preferenceString(Res.string.ok)) } }
        )
    }
    // Each question stays while its flag is set; cancel and dismissal call the toggle, while OK
    // calls only the action.
    if (state.showExport) Question(R.string.text_export_question, viewModel::toggleExport) { viewModel.export() }
    if (state.showFixing) Question(R.string.text_fixing_question, viewModel::toggleFixing) { viewModel.fixImages() }
    if (state.showClearing) Question(R.string.text_clearing_question, viewModel::toggleClearing) { viewModel.clearAll() }
}

/**
 * A null value leaves out the supporting line; the whole row is the click target.
 */
@Composable
private fun Item(title: Int, value: String? = null, onClick: () -> Unit) = ListItem(
    headlineContent = { Text(stringResource(title)) },
    supportingContent = value?.let { { Text(it) } },
    modifier = Modifier.clickable(onClick = onClick)
)

@Composable
private fun Question(text: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    text = { Text(stringResource(text)) },
    confirmButton = { TextButton(onClick = onConfirm) { Text(preferenceString(Res.string.ok)) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(preferenceString(Res.string.cancel)) } }
)

// One of several options; the choice is handed on when confirmed
@Composable
private fun <T> ChoiceDialog(title: Int, options: List<T>, current: T, label: (T) -> Int, onChoose: (T) -> Unit, onDismiss: () -> Unit) {
    // Starts from current each time the dialog enters composition, because setting choice to null
    // removes it; taps change only this local copy until OK hands it to onChoose and then closes.
    var selected by remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = {
            Column {
                // The radio button has no click handler of its own; selectable on the row makes
                // the whole row the target.
                options.forEach { option ->
                    ListItem(
                        headlineContent = { Text(stringResource(label(option))) },
                        leadingContent = { RadioButton(selected = option == selected, onClick = null) },
                        modifier = Modifier.selectable(selected = option == selected) { selected = option }
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = { onChoose(selected); onDismiss() }) { Text(preferenceString(Res.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(preferenceString(Res.string.cancel)) } }
    )
}

// The kits: add, rename, delete, and reorder by dragging a row's handle
@Composable
private fun KitsManager(viewModel: SettingsViewModel) {
    // Empty until the kits flow first emits.
    val kits by viewModel.kits.collectAsState(emptyList())
    // Local copy that the rows render, so a drag moves rows at once; onDrop then sends the whole
    // new order to reorderKits.
    val items = remember { mutableStateListOf<Kit>() }
    val ordering = remember { mutableStateOf(false) }
    val show = remember { mutableStateOf(false) }
    val kit = remember { mutableStateOf<Kit?>(null) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Rebuilt only when listState changes. onMove takes the element out and reinserts it, e.g.
    // from 0 to 2 on [A, B, C] gives [B, C, A].
    val draggable = remember(listState) {
        DraggableListState(listState, scope, onMove = { from, to -> items.add(to, items.removeAt(from)) }, onDrop = { viewModel.reorderKits(items.toList()) })
    }
    // Replaces the local copy each time kits changes, except while ordering is true, so flow
    // updates do not overwrite the local order then.
    LaunchedEffect(kits) { if (!ordering.value) { items.clear(); items.addAll(kits) } }

    // The Add button sets kit to null before opening the editor, so the editor adds instead of
    // renaming.
    AlertDialog(
        onDismissRequest = viewModel::toggleKits,
        title = { Text(stringResource(R.string.preference_kits)) },
        text = {
            val row = KitRow(
                items, draggable, ordering, show, kit, draggable, { viewModel.deleteKit(it) }
            )
            LazyColumn(state = listState) {
                // Keyed by kitId so rows keep their identity while moving; lazy list keys must be
                // unique, so two kits sharing a kitId would throw.
                items(items.size, key = { items[it].kitId }) { i -> row(this, i) }
            }
        },
        confirmButton = { TextButton(onClick = { kit.value = null; show.value = true }) { Text(stringResource(R.string.text_add)) } },
        dismissButton = { TextButton(onClick = viewModel::toggleKits) { Text(preferenceString(Res.string.ok)) } }
    )

    // One editor serves both cases: kit null means add, otherwise rename. OK stays disabled for a
    // blank title.
    if (show.value) {
        // Starts from the kit's title, or empty, each time the editor opens, since closing removes
        // this block from composition.
        var title by remember { mutableStateOf(kit.value?.title.orEmpty()) }
        AlertDialog(
            onDismissRequest = { show.value = false },
            text = { OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text(stringResource(R.string.text_kit_title)) }) },
            confirmButton = {
                TextButton(enabled = title.isNotBlank(), onClick = {
                    kit.value?.let { viewModel.renameKit(it, title) } ?: viewModel.addKit(title)
                    show.value = false
                }) { Text(preferenceString(Res.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { show.value = false }) { Text(preferenceString(Res.string.cancel)) } }
        )
    }
}
