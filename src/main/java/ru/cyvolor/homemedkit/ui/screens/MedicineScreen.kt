/*
 * Edits one medicine: its name, package code, expiry and opening dates, kit membership and
 * pictures. It reads all data from MedicineViewModel.state and sends every change back as a
 * MedicineEvent. Dialogs are chosen by the single state.dialogState value, so at most one is shown
 * at a time. Look-up results arrive on viewModel.response and are shown as snackbars. While
 * showCamera is set, the whole screen is replaced by the camera preview, which can capture a
 * picture and hand it to the view model.
 */
package ru.cyvolor.homemedkit.ui.screens

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.dialogs.DatePicker
import ru.cyvolor.homemedkit.dialogs.MonthYearPickerDialog
import ru.cyvolor.homemedkit.models.events.MedicineEvent
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.models.states.MedicineDialogState
import ru.cyvolor.homemedkit.models.viewModels.MedicineViewModel
import ru.cyvolor.homemedkit.utils.Camera
import ru.cyvolor.homemedkit.utils.FORMAT_DD_MM_YYYY
import ru.cyvolor.homemedkit.utils.FORMAT_MM_YYYY
import ru.cyvolor.homemedkit.utils.ImageProcessing
import ru.cyvolor.homemedkit.utils.getDateTime

/**
 * Holds the fixed composable contents (icons, labels, button texts) used in the slots below.
 */
private val fixed = ComposableSingletons_MedicineScreenKt

/**
 * Every user action is turned into a view-model call or event. The screen keeps only the camera
 * flag, the torch flag and the snackbar host itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MedicineScreen(viewModel: MedicineViewModel, kits: List<Kit>, imageProcessing: ImageProcessing, camera: Camera, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    var showCamera by remember { mutableStateOf(false) }
    // GetContent yields null when the user cancels; that case is ignored, and any chosen uri is
    // handed over for processing.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onEvent(MedicineEvent.SetImage(imageProcessing, it)) }
    }
    // Leaving with unsaved changes opens the NotSaved dialog instead of going back; otherwise
    // onBack runs at once.
    val leave = { if (viewModel.isChanged()) viewModel.onEvent(MedicineEvent.ShowDialog(MedicineDialogState.NotSaved)) else onBack() }
    val notSet = stringResource(R.string.text_not_set)
    val expLabel = stringResource(R.string.text_exp_date)
    val openedLabel = stringResource(R.string.text_package_opened)
    val fromCamera = stringResource(R.string.text_take_picture)
    val yes = stringResource(R.string.text_yes)
    val no = stringResource(R.string.text_no)
    val deleteText = stringResource(R.string.text_delete_medicine)

    val codeLabel = stringResource(R.string.text_package_code)
    val notFound = stringResource(R.string.text_not_found)
    val connectionError = stringResource(R.string.text_connection_error)

    // Back first closes the camera if it is open; only then does it take the leave path with its
    // unsaved-changes check.
    BackHandler { if (showCamera) showCamera = false else leave() }
    // Keyed on the view model, so collection restarts only for a new instance. showSnackbar
    // suspends until the snackbar is gone, so later responses wait their turn.
    LaunchedEffect(viewModel) {
        viewModel.response.collect {
            when (it) {
                // NotFound is matched as a single value and NoNetwork as a type; every other
                // response is ignored here.
                Response.NotFound -> snackbarHostState.showSnackbar(notFound)
                is Response.NoNetwork -> snackbarHostState.showSnackbar(connectionError)
                else -> Unit
            }
        }
    }

    // The camera replaces the whole screen rather than showing on top of it.
    if (showCamera) {
        // The torch flag lives inside this branch, so it starts off each time the camera opens.
        var torch by remember { mutableStateOf(false) }
        val context = LocalContext.current
        Box(Modifier.fillMaxSize()) {
            // Codes read by the preview are ignored here; the preview is used only for taking a
            // picture.
            camera.Preview(torch, onCode = {}, modifier = Modifier.fillMaxSize())
            Row {
                IconButton(onClick = { showCamera = false }, content = fixed.cameraBackIcon)
                IconButton(onClick = { torch = !torch }, content = fixed.flashIcon)
            }
            // The camera is closed in the same click that passes the captured picture to the view
            // model.
            Button(
                onClick = { showCamera = false; viewModel.onEvent(MedicineEvent.SetImage(imageProcessing, camera.takePicture(context))) },
                modifier = Modifier.align(Alignment.BottomCenter).padding(32.dp)
            ) { Text(fromCamera) }
        }
        // Returning here skips the scaffold and any dialog, so dialogState keeps its value until
        // the camera closes.
        return
    }

    // The refresh button shows only when a package code is known, because fetch needs one to look
    // up.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState, snackbar = fixed.errorSnackbar) },
        floatingActionButton = {
            if (state.cis.isNotEmpty()) ExtendedFloatingActionButton(
                text = fixed.updateText,
                icon = fixed.refreshIcon,
                onClick = { viewModel.fetch() }
            )
        },
        topBar = {
            TopAppBar(
                title = { Text(state.productName) },
                actions = {
                    if (state.id != 0L) IconButton(
                        onClick = { viewModel.onEvent(MedicineEvent.ShowDialog(MedicineDialogState.Delete)) },
                        content = fixed.deleteIcon
                    )
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
            // When state.id changes, the field state below is rebuilt from the new product name
            // instead of keeping text from the previous medicine.
            key(state.id) {
                val name = rememberTextFieldState(state.productName)
                // snapshotFlow emits the current text at start and then after each edit, so every
                // keystroke becomes a SetProductName event.
                LaunchedEffect(name) { snapshotFlow { name.text.toString() }.collect { viewModel.onEvent(MedicineEvent.SetProductName(it)) } }
                // A name that comes from elsewhere (a look-up) replaces the typed one
                LaunchedEffect(state.productName) {
                    // The comparison keeps the echo of the user's own typing from resetting the
                    // text and moving the cursor.
                    if (name.text.toString() != state.productName) name.setTextAndPlaceCursorAtEnd(state.productName)
                }
                OutlinedTextField(state = name, label = fixed.productNameLabel, modifier = Modifier.fillMaxWidth())
            }
            // The package code row appears only when a code is known.
            if (state.cis.isNotEmpty()) ListItem(headlineContent = { Text(codeLabel) }, supportingContent = { Text(state.cis) })
            // A negative expDate means no date is set and shows the not-set text. A set date is
            // shown as month and year only.
            ListItem(
                headlineContent = { Text(expLabel) },
                supportingContent = { Text(state.expDate.takeIf { it >= 0 }?.let { getDateTime(it).format(FORMAT_MM_YYYY) } ?: notSet) },
                modifier = Modifier.clickable { viewModel.onEvent(MedicineEvent.ShowDialog(MedicineDialogState.ExpDate)) }
            )
            // Follows the same negative-means-unset rule as the expiry row, but shows the full
            // day.
            ListItem(
                headlineContent = { Text(openedLabel) },
                supportingContent = { Text(state.packageOpenedDate.takeIf { it >= 0 }?.let { getDateTime(it).format(FORMAT_DD_MM_YYYY) } ?: notSet) },
                modifier = Modifier.clickable { viewModel.onEvent(MedicineEvent.ShowDialog(MedicineDialogState.PackageDate)) }
            )
            // Shows one chip per kit, selected when the kit's id is in state.kits. Tapping a chip
            // toggles that kit for this medicine.
            Row {
                kits.forEach { kit ->
                    FilterChip(selected = kit.kitId in state.kits, onClick = { viewModel.onEvent(MedicineEvent.ToggleKit(kit.kitId)) },
                        label = { Text(kit.title) })
                }
            }
            // Shows only the number of pictures; tapping opens the picture grid dialog.
            ListItem(
                headlineContent = fixed.imagesTitle,
                supportingContent = { Text(state.images.size.toString()) },
                modifier = Modifier.clickable { viewModel.onEvent(MedicineEvent.ShowDialog(MedicineDialogState.PictureGrid)) }
            )
            // Saving needs a product name that is not blank.
            Button(onClick = { viewModel.save() }, enabled = state.productName.isNotBlank(), content = fixed.saveButton)
        }
    }

    // Only one dialog can be open, because the dialog is chosen from the single dialogState value.
    // A null value shows none.
    when (state.dialogState) {
        MedicineDialogState.ExpDate -> {
            // The month-year picker starts at the stored expiry, or at today's month when none is
            // set.
            val date = state.expDate.takeIf { it >= 0 }?.let { getDateTime(it).toLocalDate() } ?: LocalDate.now()
            MonthYearPickerDialog(date.monthValue, date.year, onConfirm = { month, year -> viewModel.onEvent(MedicineEvent.SetExpDate(month, year)) },
                onDismiss = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) })
        }
        // The opening-date picker starts with no preset date.
        MedicineDialogState.PackageDate -> DatePicker(
            date = null,
            onSelect = { viewModel.onEvent(MedicineEvent.SetPackageDate(it)) },
            onDismiss = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) }
        )
        MedicineDialogState.PictureGrid -> AlertDialog(
            onDismissRequest = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) },
            title = fixed.imagesTitle,
            text = {
                Column {
                    // Pictures are laid out three to a row.
                    LazyVerticalGrid(GridCells.Fixed(3)) {
                        items(state.images) { image ->
                            // Decoded once per picture, not on every recomposition of the grid
                            remember(image) { BitmapFactory.decodeFile(imageProcessing.file(image).path)?.asImageBitmap() }?.let {
                                Image(it, contentDescription = image, modifier = Modifier.size(80.dp))
                            }
                        }
                    }
                    // Opens the system picker for any image type; the result arrives in the picker
                    // callback above.
                    ListItem(headlineContent = fixed.setImageText, modifier = Modifier.clickable { picker.launch("image/*") })
                    // Switches the whole screen to the camera while leaving dialogState unchanged.
                    ListItem(headlineContent = { Text(fromCamera) }, modifier = Modifier.clickable { showCamera = true })
                }
            },
            confirmButton = { TextButton(onClick = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) }) { Text(yes) } }
        )
        // Confirming hands onBack to delete, so the view model decides when to leave the screen.
        MedicineDialogState.Delete -> AlertDialog(
            onDismissRequest = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) },
            text = { Text(deleteText) },
            confirmButton = { TextButton(onClick = { viewModel.delete(onBack) }) { Text(yes) } },
            dismissButton = { TextButton(onClick = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) }) { Text(no) } }
        )
        // Exit calls onBack directly, so the changes are dropped without saving; Stay only closes
        // the dialog.
        MedicineDialogState.NotSaved -> AlertDialog(
            onDismissRequest = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) },
            text = fixed.notSavedText,
            confirmButton = { TextButton(onClick = onBack, content = fixed.exitButton) },
            dismissButton = { TextButton(onClick = { viewModel.onEvent(MedicineEvent.ShowDialog(null)) }, content = fixed.stayButton) }
        )
        null -> Unit
    }
}
