/*
 * A Room database with one DAO accessor per group of tables; MainActivity builds it under NAME,
 * and every screen takes its DAOs from it.
 */
package ru.cyvolor.homemedkit.data

import androidx.room.RoomDatabase
import ru.cyvolor.homemedkit.data.dao.AlarmDAO
import ru.cyvolor.homemedkit.data.dao.IntakeDAO
import ru.cyvolor.homemedkit.data.dao.IntakeDayDAO
import ru.cyvolor.homemedkit.data.dao.KitDAO
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.data.dao.TakenDAO

// Implemented by the generated MedicineDatabase_Impl, which Room finds by name
abstract class MedicineDatabase : RoomDatabase() {
    abstract fun medicineDAO(): MedicineDAO
    abstract fun intakeDAO(): IntakeDAO
    abstract fun alarmDAO(): AlarmDAO
    abstract fun intakeDayDAO(): IntakeDayDAO
    abstract fun kitDAO(): KitDAO
    abstract fun takenDAO(): TakenDAO

    companion object {
        /**
         * The file name the database is built under; changing it starts from an empty database.
         */
        const val NAME = "medicines.db"
    }
}
