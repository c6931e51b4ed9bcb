/*
 * UI tests of the medicines page, driven through Ui and checked against activity.database. start
 * launches MainActivity; medicines reads the stored list, back presses back and lets the UI
 * settle, and names keeps the known product names in screen order, so orders can be compared. The
 * tests cover sorting and kit filtering, adding a medicine by hand with an expiry date, taking a
 * picture into the grid, and the dialogs that back raises on the start page and in an unsaved
 * form.
 */
package ru.cyvolor.homemedkit

import android.content.res.Configuration
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.data.dto.MedicineKit
import ru.cyvolor.homemedkit.data.model.MedicineFull

@RunWith(RobolectricTestRunner::class)
class MedicinesTest {
    private lateinit var activity: MainActivity

    private fun start() {
        activity = Ui.start().get() as MainActivity
    }

    private fun medicines(): List<MedicineFull> = runBlocking { activity.database.medicineDAO().getFlow().first() }

    /**
     * Settling after the press lets any dialog it raises appear before the next click.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        Ui.settle()
    }

    /**
     * Keeps the order in which the texts are listed, so the result reflects the order on the
     * screen.
     */
    private fun names() = Ui.texts().filter { it in setOf("Aspirin", "Nurofen", "Citramon") }

    @Test
    fun listIsSortedAndFilteredByKit() {
        start()
        runBlocking {
            val dao = activity.database.medicineDAO()
            val kit = activity.database.kitDAO().insert(Kit(title = "Car"))
            dao.insert(Medicine(productName = "Nurofen", expDate = 3_000L))
            dao.insert(Medicine(productName = "Citramon", expDate = 1_000L))
            // Aspirin is linked to the Car kit through MedicineKit, while the other two medicines
            // belong to no kit.
            dao.insertKits(listOf(MedicineKit(dao.insert(Medicine(productName = "Aspirin", expDate = 2_000L)), kit)))
        }
        Ui.waitFor("the medicines") { names().size == 3 }
        // The default order is by name.
        assertEquals(listOf("Aspirin", "Citramon", "Nurofen"), names())

        Ui.click("vector_sort")
        Ui.click("By expiry, latest first")
        // Latest expiry first: 3000 Nurofen, 2000 Aspirin, 1000 Citramon.
        Ui.waitFor("the new order") { names() == listOf("Nurofen", "Aspirin", "Citramon") }

        Ui.click("vector_filter")
        Ui.click("Car")
        // Filtering by Car must leave only Aspirin, the one medicine linked to that kit.
        Ui.waitFor("the filter") { names() == listOf("Aspirin") }
    }

    @Test
    fun medicineAddedByHandIsSavedReopenedAndDeleted() {
        start()
        Ui.click("vector_edit")
        Ui.type("Product name", "Aspirin")
        Ui.click("Expiry date")
        // The test expects the arrow to move the picker one year ahead, so March gives "03.<next
        // year>".
        Ui.click("vector_keyboard_arrow_right")
        Ui.click("Mar")
        Ui.click("Save")
        val year = LocalDate.now().year + 1
        assertTrue(Ui.texts().toString(), "03.$year" in Ui.texts())
        Ui.click("Save")
        Ui.waitFor("the medicine stored") { medicines().map { it.medicine.productName } == listOf("Aspirin") }

        back()
        Ui.click("Aspirin")
        Ui.waitFor("the stored medicine") { "03.$year" in Ui.texts() && "Aspirin" in Ui.texts() }
        Ui.click("vector_delete")
        Ui.click("Yes")
        // Deletion must return to the list page, which shows the scanner icon.
        Ui.waitFor("the medicine deleted") { medicines().isEmpty() && "vector_scanner" in Ui.texts() }
    }

    @Test
    fun pictureFromTheCameraReachesThePictureGrid() {
        start()
        Ui.click("vector_edit")
        Ui.click("Images")
        // The first click opens the camera view with its flash and back icons; the second takes
        // the picture.
        Ui.click("Take a picture")
        assertTrue("vector_flash" in Ui.texts() && "vector_arrow_back" in Ui.texts())
        Ui.click("Take a picture")
        Ui.waitFor("the picture grid") { Ui.texts().any { it.endsWith(".jpg") } }
        val name = Ui.texts().first { it.endsWith(".jpg") }
        // The picture must be written, non-empty, under filesDir/images with the name shown in the
        // grid.
        assertTrue(File(activity.filesDir, "images/$name").length() > 0)
    }

    @Test
    fun leavingAskesAboutUnsavedChangesAndTheAppAboutExit() {
        val controller = Ui.start()
        activity = controller.get() as MainActivity
        // Back on the start page asks before leaving, and No must keep the activity running.
        back()
        assertTrue("Leave the app?" in Ui.texts())
        Ui.click("No")
        assertFalse(activity.isFinishing)

        Ui.click("vector_edit")
        Ui.type("Product name", "Aspirin")
        // Turning the phone keeps the screen and what was typed
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        Ui.settle()
        assertTrue(Ui.texts().toString(), "Aspirin" in Ui.texts())
        back()
        // Stay closes the question and keeps the form open.
        Ui.click("Stay")
        assertTrue("Product name" in Ui.texts())
        back()
        // Exit leaves the form without saving, so nothing is stored.
        Ui.click("Exit")
        assertTrue("vector_scanner" in Ui.texts())
        assertTrue(medicines().isEmpty())

        back()
        // Yes on the leave question finishes the activity.
        Ui.click("Yes")
        assertTrue(activity.isFinishing)
    }
}
