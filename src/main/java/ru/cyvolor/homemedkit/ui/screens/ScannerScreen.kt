/*
 * Shows the camera preview and sends each code read to ScannerViewModel, then reacts to the
 * response it publishes. Success opens the medicine at once, NotFound shows a snackbar, and Exists
 * and NoNetwork show dialogs. Without the camera permission, a dialog first asks for it, and a
 * denial leaves the screen through onBack. The torch flag lives here and is passed into
 * Camera.Preview.
 */
package ru.cyvolor.homemedkit.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.models.viewModels.ScannerViewModel
import ru.cyvolor.homemedkit.utils.Camera

/**
 * Holds the snackbar, icon and text lambdas that the Scaffold, buttons and dialogs below take as
 * content.
 */
private val scanner = ComposableSingletons_ScannerScreenKt

// Reads package codes with the camera and looks them up; asks for the camera permission first
@Composable
fun ScannerScreen(viewModel: ScannerViewModel, camera: Camera, onOpen: (Long) -> Unit, onManualAdd: (String) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    // Read once when first composed; after that, only the launcher result changes it.
    var granted by remember { mutableStateOf(context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) }
    // The explanation dialog opens only when the permission was missing at first composition, and
    // its confirm button clears this flag before launching the request.
    var asking by remember { mutableStateOf(!granted) }
    // A granted result turns on the preview; a denial leaves the screen through onBack.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) granted = true else onBack() }
    val response by viewModel.response.collectAsState()
    var torch by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val notFound = stringResource(R.string.text_not_found)
    val existsText = stringResource(R.string.text_medicine_exists)
    val permissionText = stringResource(R.string.text_permission_grant_full)

    BackHandler(onBack = onBack)
    // Keyed on the response, so it runs once for each new value; Exists and NoNetwork fall through
    // here and are handled by the dialogs at the end.
    LaunchedEffect(response) {
        when (val current = response) {
            is Response.Success -> onOpen(current.id)
            Response.NotFound -> {
                // showSnackbar suspends until the snackbar goes, so reset runs after it; without
                // the reset the response would stay NotFound, and an equal NotFound later would
                // not restart this effect.
                snackbarHostState.showSnackbar(notFound)
                viewModel.reset()
            }
            else -> Unit
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState, snackbar = scanner.snackbarLambda) }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            if (granted) {
                // Every code read goes to the view model, whose answer comes back through
                // response.
                camera.Preview(torch, onCode = viewModel::onCode, modifier = Modifier.fillMaxSize())
                IconButton(onClick = { torch = !torch }, content = scanner.flashIconLambda)
            } else {
                // Shown while the permission is missing, for example after the explanation dialog
                // while the system request is still open.
                Button(
                    onClick = { launcher.launch(Manifest.permission.CAMERA) },
                    modifier = Modifier.align(Alignment.Center),
                    content = scanner.permissionGrantTextLambda
                )
            }
        }
    }

    // Dismissing or choosing exit leaves the screen; only the grant button starts the system
    // request.
    if (asking) AlertDialog(
        onDismissRequest = onBack,
        text = { Text(permissionText) },
        confirmButton = { TextButton(onClick = { asking = false; launcher.launch(Manifest.permission.CAMERA) }, content = scanner.grantTextLambda) },
        dismissButton = { TextButton(onClick = onBack, content = scanner.exitTextLambda) }
    )

    // Exists asks whether to open the stored medicine; NoNetwork offers manual entry with the
    // scanned code. No and dismissal reset the response so scanning can go on.
    when (val current = response) {
        is Response.Exists -> AlertDialog(
            onDismissRequest = viewModel::reset,
            text = { Text(existsText) },
            confirmButton = { TextButton(onClick = { onOpen(current.id) }, content = scanner.yesTextLambda) },
            dismissButton = { TextButton(onClick = viewModel::reset, content = scanner.noTextLambda) }
        )
        is Response.NoNetwork -> AlertDialog(
            onDismissRequest = viewModel::reset,
            icon = scanner.infoIconLambda,
            title = scanner.connectionErrorTextLambda,
            text = scanner.manualAddTextLambda,
            confirmButton = { TextButton(onClick = { onManualAdd(current.code) }, content = scanner.yesTextLambda) },
            dismissButton = { TextButton(onClick = viewModel::reset, content = scanner.noTextLambda) }
        )
        else -> Unit
    }
}
