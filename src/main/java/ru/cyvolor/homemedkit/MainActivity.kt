/*
 * Starts the app and runs all of its navigation inside one composable. MainActivity opens the Room
 * database and the preferences in onCreate, applies the stored theme, and closes the database in
 * onDestroy. App keeps a single Destination in Compose state. Each screen gets callbacks that
 * replace that value, and the when over it decides which screen and view model exist. View models
 * are created inside remember, so each one lives only while its destination is shown.
 */
package ru.cyvolor.homemedkit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.room.Room
import ru.cyvolor.homemedkit.data.MedicineDatabase
import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel
import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel
import ru.cyvolor.homemedkit.ui.screens.IntakeScreen
import ru.cyvolor.homemedkit.ui.screens.IntakesScreen
import ru.cyvolor.homemedkit.models.viewModels.MedicineViewModel
import ru.cyvolor.homemedkit.stubs.StubCamera
import ru.cyvolor.homemedkit.ui.screens.MedicineScreen
import ru.cyvolor.homemedkit.models.viewModels.ScannerViewModel
import ru.cyvolor.homemedkit.ui.screens.MedicinesScreen
import ru.cyvolor.homemedkit.ui.screens.ScannerScreen
import ru.cyvolor.homemedkit.ui.screens.SettingsScreen
import ru.cyvolor.homemedkit.ui.theme.AppTheme
import ru.cyvolor.homemedkit.utils.Camera
import ru.cyvolor.homemedkit.utils.ImageProcessing
import ru.cyvolor.homemedkit.utils.MedicineLookup
import ru.cyvolor.homemedkit.utils.Preferences
import ru.cyvolor.homemedkit.utils.enums.Page

// Where the app is: a top-level page or a screen opened from one
sealed interface Destination {
    /**
     * A bottom-bar page; choosing another page in the bar keeps App on this branch.
     */
    data class Top(val page: Page) : Destination
    /**
     * App passes id 0 to add a new medicine; cis is set only when the scanner hands over a code
     * for manual entry.
     */
    data class Medicine(val id: Long, val cis: String = "") : Destination
    data object Scanner : Destination
    /**
     * intakeId 0 together with a medicine id starts a new intake for that medicine. An existing
     * intake is opened with medicineId 0 and the list's edit flag.
     */
    data class Intake(val intakeId: Long, val medicineId: Long, val edit: Boolean = false) : Destination
}

class MainActivity : ComponentActivity() {
    /**
     * Set in onCreate and closed in onDestroy; as with any lateinit, reading it before onCreate
     * throws.
     */
    lateinit var database: MedicineDatabase
    lateinit var preferences: Preferences

    // The device's camera; here the stand-in from stubs/
    var camera: Camera = StubCamera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        database = Room.databaseBuilder(applicationContext, MedicineDatabase::class.java, MedicineDatabase.NAME).build()
        preferences = Preferences(this)
        setContent {
            // remember keeps one flow across recompositions, and getTheme() supplies the first
            // value, so the first frame already uses the stored theme.
            val theme by remember { preferences.getThemeFlow() }.collectAsState(preferences.getTheme())
            AppTheme(theme) {
                // onExit finishes the activity, so screens can close the app without a reference
                // to it.
                App(database, preferences, camera, onExit = ::finish)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        database.close()
    }
}

@Composable
fun App(database: MedicineDatabase, preferences: Preferences, camera: Camera, onExit: () -> Unit) {
    // The lookup receives the preference getter rather than its current value, and the medicine
    // and scanner screens share this one instance.
    val lookup = remember { MedicineLookup(preferences::getLookupAddress) }
    // Plain remember: the destination goes back to the stored start page whenever App is composed
    // anew.
    var destination by remember { mutableStateOf<Destination>(Destination.Top(preferences.getStartPage())) }
    when (val current = destination) {
        is Destination.Top -> Scaffold(
            bottomBar = {
                NavigationBar {
                    // Adds one item per Page entry, in enum order; an item is selected when it
                    // matches the page on screen.
                    Page.entries.forEach { page ->
                        NavigationBarItem(
                            selected = current.page == page,
                            onClick = { destination = Destination.Top(page) },
                            icon = {},
                            label = { Text(stringResource(page.title)) }
                        )
                    }
                }
            }
        ) { padding ->
            Box(Modifier.padding(padding)) {
                when (current.page) {
                    // Opening, adding and scanning all leave the bottom-bar branch; adding uses id
                    // 0 for a new medicine.
                    Page.MEDICINES -> MedicinesScreen(
                        medicineDAO = database.medicineDAO(),
                        kitDAO = database.kitDAO(),
                        preferences = preferences,
                        onOpen = { destination = Destination.Medicine(it) },
                        onAdd = { destination = Destination.Medicine(0L) },
                        onScan = { destination = Destination.Scanner },
                        onExit = onExit
                    )
                    Page.INTAKES -> IntakesScreen(
                        intakeDAO = database.intakeDAO(),
                        medicineDAO = database.medicineDAO(),
                        onOpen = { id, edit -> destination = Destination.Intake(id, 0L, edit) },
                        onAdd = { destination = Destination.Intake(0L, it) }
                    )
                    Page.SETTINGS -> {
                        val context = LocalContext.current
                        SettingsScreen(remember {
                            // Falls back to internal storage when getExternalFilesDir returns
                            // null. The remember has no key, so the view model is built once while
                            // Settings stays shown.
                            SettingsViewModel(preferences, database, ImageProcessing(context), context.getExternalFilesDir(null) ?: context.filesDir)
                        })
                    }
                }
            }
        }
        is Destination.Intake -> IntakeScreen(
            viewModel = remember(current) {
                // Keyed on current, so opening another intake, or the same intake with another
                // edit flag, builds a fresh view model.
                IntakeViewModel(database.intakeDAO(), database.intakeDayDAO(), database.medicineDAO(), current.intakeId, current.medicineId, current.edit)
            },
            onBack = { destination = Destination.Top(Page.INTAKES) }
        )
        is Destination.Medicine -> {
            // Kits come from their own flow, which starts as an empty list until the first query
            // result arrives.
            val kits by remember { database.kitDAO().getFlow() }.collectAsState(emptyList())
            val context = LocalContext.current
            // The view model is rebuilt when id or cis changes; ImageProcessing is remembered once
            // for this branch.
            MedicineScreen(
                viewModel = remember(current) { MedicineViewModel(database.medicineDAO(), lookup, current.id, current.cis) },
                kits = kits,
                imageProcessing = remember { ImageProcessing(context) },
                camera = camera,
                onBack = { destination = Destination.Top(Page.MEDICINES) }
            )
        }
        // Scanner is an object, so it is matched by equality. onOpen receives an existing medicine
        // id, and onManualAdd receives a cis for a new medicine.
        Destination.Scanner -> ScannerScreen(
            viewModel = remember { ScannerViewModel(database.medicineDAO(), lookup) },
            camera = camera,
            onOpen = { destination = Destination.Medicine(it) },
            onManualAdd = { destination = Destination.Medicine(0L, it) },
            onBack = { destination = Destination.Top(Page.MEDICINES) }
        )
    }
}
