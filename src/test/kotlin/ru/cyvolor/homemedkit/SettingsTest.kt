/*
 * Tests of Preferences and the settings page. Some tests use Preferences directly, writing values
 * and reading them back through their flows or from raw shared preferences. The others launch the
 * app and open Settings through settings(), then drive the start page dialog, the kit list with
 * dragging, clearing all data and the localized dialog buttons. kits reads the stored kits in the
 * order the DAO returns them, which the drag test uses to check positions.
 */
package ru.cyvolor.homemedkit

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.utils.Preferences
import ru.cyvolor.homemedkit.utils.enums.Page
import ru.cyvolor.homemedkit.utils.enums.Sorting
import ru.cyvolor.homemedkit.utils.enums.Theme

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Returns the activity so that tests can reach its database and preferences.
     */
    private fun settings(): MainActivity {
        val activity = Ui.start().get() as MainActivity
        Ui.click("Settings")
        return activity
    }

    private fun kits(activity: MainActivity) = runBlocking { activity.database.kitDAO().getFlow().first() }

    @Test
    fun choicesAreStoredAndReadBackThroughTheirFlows() = runBlocking {
        val preferences = Preferences(RuntimeEnvironment.getApplication())
        preferences.setSorting(Sorting.FROM_DATE)
        // A setter followed by first() must return the value just written.
        assertEquals(Sorting.FROM_DATE, preferences.getSortingFlow().first())
        preferences.setCheckExpiration(true)
        assertEquals(true, preferences.getCheckExpirationFlow().first())

        // take(2) ends collection after two values, and withTimeout fails the test if both LIGHT
        // and DARK do not arrive within 5000 ms.
        val themes = launch { assertEquals(listOf(Theme.LIGHT, Theme.DARK), withTimeout(5000) { preferences.getThemeFlow().take(2).toList() }) }
        preferences.setTheme(Theme.LIGHT)
        // The pause separates the two writes so that the collector can receive each of them.
        Thread.sleep(100)
        preferences.setTheme(Theme.DARK)
        themes.join()
    }

    @Test
    fun unknownStoredNamesFallBackToTheDefault() = runBlocking {
        // Unknown enum names are written straight under the keys Preferences reads; commit writes
        // them before the next line runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(Preferences.NAME, Context.MODE_PRIVATE).edit()
            .putString(Preferences.KEY_SORTING, "BOGUS").putString(Preferences.KEY_THEME, "BOGUS").putString(Preferences.KEY_START_PAGE, "BOGUS").commit()
        val preferences = Preferences(RuntimeEnvironment.getApplication())
        // Each unknown name must fall back to its default: IN_NAME, SYSTEM and MEDICINES.
        assertEquals(Sorting.IN_NAME, preferences.getSortingFlow().first())
        assertEquals(Theme.SYSTEM, preferences.getThemeFlow().first())
        assertEquals(Page.MEDICINES, preferences.getStartPage())
    }

    @Test
    fun startPageChosenInTheDialogOpensTheAppThere() {
        val activity = settings()
        Ui.click("Start page")
        assertTrue("Cancel" in Ui.texts())
        Ui.click("Intakes")
        Ui.click("OK")
        assertEquals(Page.INTAKES, activity.preferences.getStartPage())
        // A second launch must open on the chosen page, recognised by its search field.
        Ui.start()
        Ui.waitFor("the intakes page shown at start") { "Search" in Ui.texts() }
    }

    @Test
    fun kitsAreAddedReorderedByDraggingAndDeleted() {
        val activity = settings()
        Ui.click("Kits")
        for (title in listOf("Home", "Car", "Work")) {
            Ui.click("Add")
            Ui.type("Kit title", title)
            Ui.click("OK")
            Ui.waitFor("kit $title") { title in Ui.texts() }
        }
        // The kits are stored in the order they were added.
        assertEquals(listOf("Home", "Car", "Work"), kits(activity).map(Kit::title))

        // Drags the first "vector_sort" node, the first kit's handle, 300 pixels down.
        Ui.drag("vector_sort", 0, 300f)
        Ui.waitFor("the new order stored") { kits(activity).first().title != "Home" }
        val order = kits(activity)
        // Positions must stay numbered 0, 1, 2 after the move, with Home now last.
        assertEquals(listOf(0L, 1L, 2L), order.map(Kit::position))
        assertEquals("Home", order.last().title)

        // Ui.click picks the last node with this text, so one kit is deleted.
        Ui.click("vector_delete")
        Ui.waitFor("a kit deleted") { kits(activity).size == 2 }
    }

    @Test
    fun clearingDeletesAllData() {
        val activity = settings()
        runBlocking { activity.database.medicineDAO().insert(Medicine(productName = "Aspirin")) }
        Ui.click("Clear all data")
        Ui.click("Cancel")
        // Cancel must keep the medicine.
        assertEquals(1, runBlocking { activity.database.medicineDAO().getFlow().first() }.size)
        Ui.click("Clear all data")
        Ui.click("OK")
        Ui.waitFor("the data cleared") { runBlocking { activity.database.medicineDAO().getFlow().first() }.isEmpty() }
        // The confirmation text must be gone once the data is cleared.
        assertFalse("Delete all medicines, kits and intakes?" in Ui.texts())
    }

    @Test
    @Config(qualifiers = "ru")
    fun preferenceButtonsInRussian() {
        settings()
        Ui.click("Sorting")
        Ui.waitFor("Russian buttons") { "Отмена" in Ui.texts() && "ОК" in Ui.texts() }
    }

    @Test
    @Config(qualifiers = "de")
    fun preferenceButtonsInGerman() {
        settings()
        Ui.click("Theme")
        Ui.waitFor("German buttons") { "Abbrechen" in Ui.texts() && "Ok" in Ui.texts() }
    }
}
