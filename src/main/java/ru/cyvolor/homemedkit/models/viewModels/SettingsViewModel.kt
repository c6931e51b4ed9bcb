/*
 * Backs the settings screen. Panel flags live in SettingsState, simple choices go straight to
 * Preferences, and kits are read and written through the kit DAO. export, fixImages and clearAll
 * run on Dispatchers.IO and each clears its own panel flag when done; export writes a file, while
 * the other two delete picture files. startPage is mirrored in a StateFlow so the screen sees a
 * change at once, whereas sorting and the expiration check are only written.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.data.MedicineDatabase
import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.models.states.SettingsState
import ru.cyvolor.homemedkit.utils.ImageProcessing
import ru.cyvolor.homemedkit.utils.Preferences
import ru.cyvolor.homemedkit.utils.enums.Page
import ru.cyvolor.homemedkit.utils.enums.Sorting

class SettingsViewModel(
    val preferences: Preferences,
    private val database: MedicineDatabase,
    private val imageProcessing: ImageProcessing,
    private val exportDirectory: File
) : ViewModel() {
    private val _state = MutableStateFlow(SettingsState())
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    /**
     * The live kit list from the DAO; addKit reads its first value to count the kits.
     */
    val kits: Flow<List<Kit>> = database.kitDAO().getFlow()

    /**
     * Seeded from preferences once; changeStartPage keeps the preference and this flow in step.
     */
    private val _startPage = MutableStateFlow(preferences.getStartPage())
    val startPage: StateFlow<Page> = _startPage.asStateFlow()

    /**
     * Each toggle flips one panel flag.
     */
    fun toggleKits() = _state.update { it.copy(showKits = !it.showKits) }
    fun togglePermissions() = _state.update { it.copy(showPermissions = !it.showPermissions) }
    fun toggleExport() = _state.update { it.copy(showExport = !it.showExport) }
    fun toggleFixing() = _state.update { it.copy(showFixing = !it.showFixing) }
    fun toggleClearing() = _state.update { it.copy(showClearing = !it.showClearing) }

    fun changeStartPage(page: Page) {
        preferences.setStartPage(page)
        _startPage.value = page
    }

    /**
     * These two only write preferences; there is no state here to update.
     */
    fun changeSortingType(sort: Sorting) = preferences.setSorting(sort)

    fun changeExpirationCheck(check: Boolean) = preferences.setCheckExpiration(check)

    fun addKit(title: String) = viewModelScope.launch {
        // The new kit goes last: with three kits it gets position 3. This relies on positions
        // running from 0 to count - 1, as reorderKits writes them.
        database.kitDAO().insert(Kit(title = title, position = kits.first().size.toLong()))
    }

    fun renameKit(kit: Kit, title: String) = viewModelScope.launch { database.kitDAO().update(listOf(kit.copy(title = title))) }

    fun deleteKit(kit: Kit) = viewModelScope.launch { database.kitDAO().delete(kit) }

    // Stores the kits' order as their positions
    fun reorderKits(kits: List<Kit>) = viewModelScope.launch {
        // Positions become 0, 1, 2 and so on in the given order, and all the kits are written in
        // one update.
        database.kitDAO().update(kits.mapIndexed { index, kit -> kit.copy(position = index.toLong()) })
    }

    // Writes the medicines as a table of tab-separated text and tells where it went
    fun export() = viewModelScope.launch(Dispatchers.IO) {
        // Creates the directory if needed. The file name is fixed, so each export overwrites the
        // one before.
        val file = File(exportDirectory.apply { mkdirs() }, EXPORT_FILE)
        file.bufferedWriter().use { writer ->
            writer.appendLine(EXPORT_HEADER)
            // Reads one snapshot of the medicine list; the destructuring takes the first component
            // of each element, the medicine itself.
            database.medicineDAO().getFlow().first().forEach { (medicine) ->
                with(medicine) {
                    // Tabs and newlines inside values become spaces, so each medicine stays one
                    // line of eight columns in the order of EXPORT_HEADER. expDate is written as
                    // its raw number and doseType as its toString text.
                    writer.appendLine(listOf(cis, productName, nameAlias, prodFormNormName, prodAmount, doseType, expDate, comment)
                        .joinToString("\t") { it.toString().replace('\t', ' ').replace('\n', ' ') })
                }
            }
        }
        // Closes the export panel and records the path for the screen to show.
        _state.update { it.copy(showExport = false, exportedTo = file.path) }
    }

    // Removes picture files that no medicine refers to
    fun fixImages() = viewModelScope.launch(Dispatchers.IO) {
        // The picture names that any medicine refers to; files are matched against them by name.
        val used = database.medicineDAO().getFlow().first().flatMap { it.images }.toSet()
        // listFiles returns null when the path is not a readable directory, and orEmpty turns that
        // into nothing to delete.
        val files = imageProcessing.file("").listFiles().orEmpty().filter { it.name !in used }
        files.forEach(File::delete)
        _state.update { it.copy(showFixing = false) }
    }

    // Deletes every medicine, kit and intake, and the pictures
    fun clearAll() = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher because Room does not allow clearAllTables on the main thread.
        database.clearAllTables()
        // Deletes every file in the picture directory, whether it was referenced or not.
        imageProcessing.file("").listFiles().orEmpty().forEach(File::delete)
        _state.update { it.copy(showClearing = false) }
    }

    companion object {
        const val EXPORT_FILE = "medicines.tsv"
        /**
         * The column names have to stay in the order of the values that export writes.
         */
        const val EXPORT_HEADER = "cis\tproductName\tnameAlias\tform\tamount\tdoseType\texpDate\tcomment"
    }
}
