/*
 * Robolectric tests of the Room database MedicineDatabase, run against the named database file
 * that open() builds. setUp opens it and tearDown closes it. The medicine and intake helpers
 * insert rows and return their generated ids, which the tests chain into images, times, days and
 * lookups. The tests then check the schema after a reopen, the full intake loaded with its
 * relations, search by name and alias, update and delete with their times, and the failure when an
 * intake's medicine row is gone.
 */
package ru.cyvolor.homemedkit

import androidx.room.Room
import java.time.DayOfWeek
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvolor.homemedkit.data.MedicineDatabase
import ru.cyvolor.homemedkit.data.dto.Image
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeDay
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.utils.enums.DoseType
import ru.cyvolor.homemedkit.utils.enums.SchemaType

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * A var because schemaIsCreatedAndValidatedOnReopen closes it and assigns a fresh instance.
     */
    private lateinit var database: MedicineDatabase

    /**
     * databaseBuilder with a name, rather than an in-memory builder, keeps the rows on disk, so
     * closing and calling open() again sees the same data and schema.
     */
    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MedicineDatabase::class.java, MedicineDatabase.NAME).build()

    @Before
    fun setUp() {
        database = open()
    }

    @After
    fun tearDown() = database.close()

    /**
     * Returns the inserted row's id as a Long, which intake() takes as its medicineId; the alias
     * defaults to an empty string.
     */
    private suspend fun medicine(name: String, alias: String = "") =
        database.medicineDAO().insert(Medicine(productName = name, nameAlias = alias, prodFormNormName = "tablets", expDate = 5L, prodAmount = 10.0, doseType = DoseType.PIECES))

    /**
     * Every intake made here has the BY_DAYS schema, interval 1, period 7 and preAlarm set; the
     * returned id is the key that getById takes.
     */
    private suspend fun intake(medicineId: Long) = database.intakeDAO().insert(
        Intake(medicineId = medicineId, interval = 1, period = 7, startDate = "01.01.2027", finalDate = "07.01.2027", schemaType = SchemaType.BY_DAYS, preAlarm = true)
    )

    @Test
    fun schemaIsCreatedAndValidatedOnReopen() = runBlocking {
        medicine("Aspirin")
        // Closing and reopening makes Room check the schema stored in the file against the one it
        // expects, so a mismatch would fail here before any assertion.
        database.close()
        database = open()
        assertEquals(listOf("Aspirin"), database.medicineDAO().getFlow().first().map { it.medicine.productName })
        // Android, SQLite and Room bookkeeping tables are excluded, so the count of 9 covers only
        // the database's own tables.
        val tables = database.openHelper.readableDatabase.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')")
        tables.moveToFirst()
        assertEquals(9, tables.getInt(0))
        // The SQLite user version must equal 32.
        assertEquals(32, database.openHelper.readableDatabase.version)
    }

    @Test
    fun intakeRoundTripWithItsMedicineDaysTimesAndImages() = runBlocking {
        val medicineId = medicine("Aspirin")
        // Builds every relation getById must join: one image, one time and two days.
        database.medicineDAO().insertImages(listOf(Image(medicineId = medicineId, position = 0, image = "a.jpg")))
        val id = intake(medicineId)
        database.intakeDAO().addIntakeTime(IntakeTime(intakeId = id, time = "08:00", amount = 1.5))
        database.intakeDayDAO().insert(listOf(IntakeDay(id, DayOfWeek.MONDAY), IntakeDay(id, DayOfWeek.FRIDAY)))

        val full = database.intakeDAO().getById(id)!!
        assertEquals("Aspirin", full.medicine.productName)
        assertEquals(DoseType.PIECES, full.medicine.doseType)
        assertEquals(SchemaType.BY_DAYS, full.schemaType)
        assertTrue(full.preAlarm)
        // Compared as sets, so the order in which the days come back does not matter.
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), full.days.toSet())
        assertEquals(listOf("08:00" to 1.5), full.pickedTime.map { it.time to it.amount })
        assertEquals(listOf("a.jpg"), full.images)
        // An id that was never inserted must give null rather than throw.
        assertNull(database.intakeDAO().getById(id + 100))
    }

    @Test
    fun getFlowSearchesByNameAndAlias() = runBlocking {
        intake(medicine("Aspirin", "acetylsalicylic"))
        intake(medicine("Nurofen", "ibuprofen"))
        // Sorting the product names makes the checks independent of the order in which getFlow
        // returns intakes.
        suspend fun search(query: String) = database.intakeDAO().getFlow(query).first().map { it.productName }.sorted()
        // An empty query must match every intake.
        assertEquals(listOf("Aspirin", "Nurofen"), search(""))
        assertEquals(listOf("Nurofen"), search("nuro"))
        // "SALICYL" sits in the middle of the alias "acetylsalicylic" and differs in case, so
        // matching must ignore case and search inside the alias.
        assertEquals(listOf("Aspirin"), search("SALICYL"))
        assertEquals(emptyList<String>(), search("paracetamol"))
    }

    @Test
    fun updateDeleteAndTimesOfAnIntake() = runBlocking {
        val dao = database.intakeDAO()
        val id = intake(medicine("Aspirin"))
        dao.addIntakeTime(IntakeTime(intakeId = id, time = "08:00", amount = 1.0))
        // The new Intake sets only id, medicineId, period and finalDate; the rest take the
        // constructor defaults, and update writes them all.
        dao.update(dao.getById(id)!!.let { Intake(intakeId = id, medicineId = it.medicineId, period = 14, finalDate = "14.01.2027") })
        assertEquals(14, dao.getById(id)!!.period)

        // deleteIntakeTime takes the intake's id and removes every time of that intake.
        dao.deleteIntakeTime(id)
        assertEquals(emptyList<IntakeTime>(), dao.getById(id)!!.pickedTime)

        dao.addIntakeTime(IntakeTime(intakeId = id, time = "09:00", amount = 1.0))
        // Only the key is set, which is enough for Room's @Delete to find the row.
        dao.delete(Intake(intakeId = id))
        assertNull(dao.getById(id))
        // The raw count shows that the 09:00 time added after the clear was removed together with
        // its intake.
        val times = database.openHelper.readableDatabase.query("SELECT count(*) FROM intake_time")
        times.moveToFirst()
        assertEquals(0, times.getInt(0))
    }

    @Test
    fun intakeWithoutItsMedicineFailsToLoad() {
        // Only the insert runs in runBlocking here, because assertThrows below wraps the load in
        // its own runBlocking.
        val id = runBlocking { intake(medicine("Aspirin")) }
        val db = database.openHelper.writableDatabase
        // Turning foreign keys off on this connection lets the medicine row be deleted while the
        // intake still refers to it.
        db.execSQL("PRAGMA foreign_keys = OFF")
        db.execSQL("DELETE FROM medicines")
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { database.intakeDAO().getById(id) } }
        // The error message must name the 'medicine' relation that could not be filled.
        assertTrue(error.message!!.contains("'medicine'"))
    }
}
