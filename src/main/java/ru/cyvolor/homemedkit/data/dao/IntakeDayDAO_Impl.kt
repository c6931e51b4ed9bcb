/*
 * Writes an intake's weekdays to intake_days. The insert adapter binds each row's intakeId and the
 * weekday's enum name. Both methods run their SQL through performSuspending as write transactions.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.time.DayOfWeek
import kotlin.reflect.KClass
import ru.cyvolor.homemedkit.data.dto.IntakeDay

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName")
public class IntakeDayDAO_Impl(
  __db: RoomDatabase,
) : IntakeDayDAO {
  private val __db: RoomDatabase

  private val __insertAdapterOfIntakeDay: EntityInsertAdapter<IntakeDay>
  init {
    this.__db = __db
    // OR IGNORE skips a row that breaks a table constraint instead of aborting the whole batch.
    this.__insertAdapterOfIntakeDay = object : EntityInsertAdapter<IntakeDay>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `intake_days` (`intakeId`,`day`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeDay) {
        statement.bindLong(1, entity.intakeId)
        statement.bindText(2, __DayOfWeek_enumToString(entity.day))
      }
    }
  }

  /**
   * All items are inserted within one transaction.
   */
  public override suspend fun insert(items: Iterable<IntakeDay>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIntakeDay.insert(_connection, items)
  }

  /**
   * Removes every weekday of the intake in one statement; an intake with no stored days is not an
   * error.
   */
  public override suspend fun deleteByIntakeId(intakeId: Long): Unit {
    val _sql: String = "DELETE FROM intake_days WHERE intakeId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, intakeId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the enum name, so DayOfWeek.MONDAY is written as "MONDAY".
   */
  private fun __DayOfWeek_enumToString(_value: DayOfWeek): String = _value.name

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
