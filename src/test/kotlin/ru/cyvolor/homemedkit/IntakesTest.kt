/*
 * UI tests of the intakes page, driven through Ui and checked against activity.database. start
 * launches MainActivity, inserts the named medicines and opens the Intakes page; stored reloads
 * every intake in full for the assertions. addIntake walks the whole add flow for a medicine named
 * Aspirin, and the tests build on it to edit, store an empty amount, search, delete and reopen
 * date ranges. The last test checks finishingWithin directly on IntakeList values, without the UI.
 */
package ru.cyvolor.homemedkit

import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.data.model.IntakeFull
import ru.cyvolor.homemedkit.data.model.IntakeList
import ru.cyvolor.homemedkit.ui.screens.finishingWithin
import ru.cyvolor.homemedkit.utils.enums.SchemaType

@RunWith(RobolectricTestRunner::class)
class IntakesTest {
    /**
     * Set by start, which every test calls before using it.
     */
    private lateinit var activity: MainActivity

    private fun start(vararg medicines: String) {
        activity = Ui.start().get() as MainActivity
        // The medicines are inserted after launch, so the page has to pick them up on its own.
        runBlocking { medicines.forEach { activity.database.medicineDAO().insert(Medicine(productName = it)) } }
        Ui.click("Intakes")
    }

    private fun stored(): List<IntakeFull> = runBlocking {
        // An empty query lists every intake; each one is then reloaded by id to get its time and
        // medicine relations.
        activity.database.intakeDAO().getFlow("").first().map { activity.database.intakeDAO().getById(it.intakeId)!! }
    }

    /**
     * The test expects the time dialog to offer 08:00 when opened: the first Save closes that
     * dialog and the second stores the intake.
     */
    private fun addIntake(amount: String) {
        Ui.click("vector_add")
        Ui.waitFor("the medicines to choose") { "Aspirin" in Ui.texts() }
        Ui.click("Aspirin")
        Ui.click("Save")
        Ui.waitFor("the intake screen") { "Amount" in Ui.texts() }
        Ui.type("Amount", amount)
        Ui.type("Interval, days", "1")
        Ui.type("Period, days", "7")
        Ui.click("Time")
        Ui.click("Save")
        // Checked before the intake is saved, while the picked time is shown only on the screen.
        assertTrue("08:00" in Ui.texts())
        Ui.click("Save")
        // Returns only once exactly one intake has been stored.
        Ui.waitFor("the intake stored") { stored().size == 1 }
    }

    @Test
    fun intakeIsAddedThenEditedThroughTheScreen() {
        start("Aspirin")
        addIntake("2")
        val intake = stored().single()
        assertEquals(listOf("08:00" to 2.0), intake.pickedTime.map { it.time to it.amount })
        // Interval 1 and period 7 come from the values typed in addIntake.
        assertEquals(1 to 7, intake.interval to intake.period)

        Ui.waitFor("the stored intake shown") { "Edit" in Ui.texts() }
        // After saving, the screen shows the stored intake (Edit is offered), and back returns to
        // the list.
        activity.onBackPressedDispatcher.onBackPressed()
        Ui.waitFor("the intakes") { "Search" in Ui.texts() && "Aspirin" in Ui.texts() }
        Ui.click("Aspirin")
        Ui.click("Go to")
        Ui.waitFor("the stored intake opened") { "Edit" in Ui.texts() && "Amount" in Ui.texts() }
        // Each value is read from the parent of its label node; the stored amount 2 is shown as
        // "2.0".
        assertEquals(listOf("2.0", "1", "7"), listOf("Amount", "Interval, days", "Period, days").map { with(Ui) { node(it).parent!!.text() } })
        Ui.click("Edit")
        Ui.type("Period, days", "14")
        Ui.click("Save")
        Ui.waitFor("the intake updated") { stored().single().period == 14 }
        // Changing only the period must keep the interval and the picked time.
        assertEquals(1 to listOf("08:00" to 2.0), stored().single().let { it.interval to it.pickedTime.map { t -> t.time to t.amount } })
    }

    @Test
    fun emptyAmountIsStoredAsZero() {
        start("Aspirin")
        addIntake("")
        // The delta of 0.0 requires exactly 0.0.
        assertEquals(0.0, stored().single().pickedTime.single().amount, 0.0)
    }

    @Test
    fun intakesAreSearchedOpenedAndDeletedAfterTheQuestion() {
        // No medicines are passed; both intakes below are inserted directly with their default
        // fields.
        start()
        runBlocking {
            val dao = activity.database.medicineDAO()
            activity.database.intakeDAO().insert(Intake(medicineId = dao.insert(Medicine(productName = "Aspirin"))))
            activity.database.intakeDAO().insert(Intake(medicineId = dao.insert(Medicine(productName = "Nurofen", nameAlias = "ibuprofen"))))
        }
        Ui.waitFor("the intakes") { "Nurofen" in Ui.texts() && "Aspirin" in Ui.texts() }
        // "IBU" matches the alias "ibuprofen" only if the search ignores case, and it must hide
        // Aspirin.
        Ui.type("Search", "IBU")
        Ui.waitFor("the search") { "Aspirin" !in Ui.texts() && "Nurofen" in Ui.texts() }
        // Clearing the field brings both intakes back, so Aspirin can be clicked.
        Ui.type("Search", "")

        Ui.click("Aspirin")
        Ui.click("Go to")
        Ui.waitFor("the intake screen") { "Edit" in Ui.texts() && "Aspirin" in Ui.texts() }
        Ui.click("Delete")
        assertTrue("Attention" in Ui.texts() && "Delete this intake?" in Ui.texts())
        Ui.click("Cancel")
        // Cancel must leave both intakes stored.
        assertEquals(2, stored().size)
        Ui.click("Delete")
        Ui.click("Confirm")
        // Confirm deletes only Aspirin's intake and returns to the list with its search field.
        Ui.waitFor("the intake deleted") { stored().map { it.medicine.productName } == listOf("Nurofen") && "Search" in Ui.texts() }

        // A long click must offer Edit, and Confirm must open the intake ready for editing.
        Ui.longClick("Nurofen")
        assertTrue("Edit" in Ui.texts())
        Ui.click("Confirm")
        Ui.waitFor("the intake screen in editing") { "Save" in Ui.texts() && "Nurofen" in Ui.texts() }
    }

    @Test
    fun todayCanStartANewDateRange() {
        // The tests run west of UTC (see the POM), where the picker's UTC-midnight days fall on the day before locally
        start()
        Ui.click("vector_date_range")
        // single fails if no node, or more than one, starts with "Today".
        val today = Ui.nodes().single { with(Ui) { it.text() }.startsWith("Today") }
        assertFalse(SemanticsProperties.Disabled in today.config)
    }

    @Test
    fun storedPeriodIsKeptWhenItsRangeIsReopened() {
        // Also run by its own execution east of UTC+12 (see the POM), where local noon falls on the UTC day before
        start()
        runBlocking {
            activity.database.intakeDAO().insert(Intake(medicineId = activity.database.medicineDAO().insert(Medicine(productName = "Aspirin")),
                startDate = "10.03.2027", finalDate = "20.03.2027", schemaType = SchemaType.BY_DAYS))
        }
        Ui.waitFor("the intake") { "Aspirin" in Ui.texts() }
        Ui.click("Aspirin")
        Ui.click("Go to")
        Ui.waitFor("the intake screen") { "Edit" in Ui.texts() }
        Ui.click("Edit")
        // The stored range opens the picker, and OK without any change must show exactly the same
        // two dates again.
        Ui.click("10.03.2027 - 20.03.2027")
        Ui.click("OK")
        // The shown texts serve as the failure message.
        assertTrue(Ui.texts().toString(), "10.03.2027 - 20.03.2027" in Ui.texts())
    }

    @Test
    fun dateRangeKeepsIntakesFinishingWithinIt() {
        // Only finalDate varies; every other IntakeList field is zero or empty.
        fun intake(finalDate: String) = IntakeList(0, 0, "", "", finalDate, emptyList(), emptyList(), emptyList())
        val intakes = listOf(intake("05.01.2027"), intake("20.01.2027"), intake(""))
        // With an empty end every intake is kept, including the one with no final date.
        assertEquals(intakes, intakes.finishingWithin("01.01.2027", ""))
        // From 01.01.2027 to 10.01.2027 only 05.01.2027 qualifies: 20.01.2027 is after the end and
        // the empty date is dropped once an end is given.
        assertEquals(listOf(intakes[0]), intakes.finishingWithin("01.01.2027", "10.01.2027"))
        // 20.01.2027 falls before the start 21.01.2027, so nothing is left.
        assertFalse(intakes.finishingWithin("21.01.2027", "31.01.2027").any())
    }
}
