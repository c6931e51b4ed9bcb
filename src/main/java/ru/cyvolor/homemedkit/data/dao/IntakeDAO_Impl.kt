/*
 * Stores and reads medication intake schedules in a Room database. Writes of intakes and their
 * time rows go through four statement adapters built once in init, plus a raw delete of time rows.
 * Reads use two passes. The first pass steps the main query only to register parent keys in
 * LongSparseArray buckets. The statement is then reset, and each bucket is filled by one IN query
 * per related table. A second pass over the same rows builds the result objects from the filled
 * buckets. Enums are stored as their constant names and booleans as 1/0, both mapped by private
 * helpers; the fetch helpers must run on the caller's connection before the second pass.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import java.time.DayOfWeek

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.model.IntakeFull
import ru.cyvolor.homemedkit.data.model.IntakeList
import ru.cyvolor.homemedkit.data.model.MedicineIntake
import ru.cyvolor.homemedkit.utils.enums.DoseType
import ru.cyvolor.homemedkit.utils.enums.SchemaType

/**
 * Holds the database handle and reusable insert, update and delete adapters; every DAO method runs
 * its SQL on a connection supplied by performSuspending or createFlow for that call.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName")
public class IntakeDAO_Impl(
  __db: RoomDatabase,
) : IntakeDAO {
  /**
   * Database passed to every performSuspending and createFlow call; it supplies the connection
   * and, for flows, the table invalidation that triggers re-queries.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for intakes. nullif(?, 0) turns an intakeId of 0 into NULL so SQLite assigns a
   * fresh rowid. An Intake with intakeId 0 gets the next id, while one with intakeId 5 is stored
   * as 5, and OR ABORT makes that insert fail if 5 already exists.
   */
  private val __insertAdapterOfIntake: EntityInsertAdapter<Intake>

  /**
   * Insert adapter for intake_time rows, using the same nullif(?, 0) rule on id so that an id of 0
   * means "assign a new one".
   */
  private val __insertAdapterOfIntakeTime: EntityInsertAdapter<IntakeTime>

  /**
   * Delete adapter that matches only on intakeId; every other field of the passed Intake is
   * ignored.
   */
  private val __deleteAdapterOfIntake: EntityDeleteOrUpdateAdapter<Intake>

  /**
   * Update adapter that rewrites all thirteen columns of the row whose intakeId equals the
   * entity's intakeId.
   */
  private val __updateAdapterOfIntake: EntityDeleteOrUpdateAdapter<Intake>
  /**
   * Adapters are created once here and reused for every call; their SQL text is fixed, so only
   * bind() varies per entity.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfIntake = object : EntityInsertAdapter<Intake>() {
      // Column order in this statement defines placeholder positions 1 to 13, which bind() below
      // must follow exactly.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `intakes` (`intakeId`,`medicineId`,`interval`,`foodType`,`period`,`startDate`,`finalDate`,`schemaType`,`sameAmount`,`fullScreen`,`noSound`,`preAlarm`,`cancellable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Int fields are widened to Long, schemaType is stored as its name, and each Boolean becomes
      // 1 or 0, matching how getById decodes them.
      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.interval.toLong())
        statement.bindLong(4, entity.foodType.toLong())
        statement.bindLong(5, entity.period.toLong())
        statement.bindText(6, entity.startDate)
        statement.bindText(7, entity.finalDate)
        // The enum is written as its constant name so that __SchemaType_stringToEnum can read it
        // back; renaming a constant would break rows that were already stored.
        val _tmp: String = __SchemaType_enumToString(entity.schemaType)
        statement.bindText(8, _tmp)
        // Booleans are stored as 1/0 and read back in getById as "not equal to 0", so any non-zero
        // value reads as true.
        val _tmp_1: Int = if (entity.sameAmount) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.fullScreen) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.noSound) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.preAlarm) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.cancellable) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
      }
    }
    // Binds id, intakeId, time text and amount for the intake_time table.
    this.__insertAdapterOfIntakeTime = object : EntityInsertAdapter<IntakeTime>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `intake_time` (`id`,`intakeId`,`time`,`amount`) VALUES (nullif(?, 0),?,?,?)"

      // amount is bound as a double and time as text, the same types that the IntakeTime fetch
      // helper reads back.
      protected override fun bind(statement: SQLiteStatement, entity: IntakeTime) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intakeId)
        statement.bindText(3, entity.time)
        statement.bindDouble(4, entity.amount)
      }
    }
    // Deleting by primary key only; a missing intakeId simply affects zero rows.
    this.__deleteAdapterOfIntake = object : EntityDeleteOrUpdateAdapter<Intake>() {
      protected override fun createQuery(): String = "DELETE FROM `intakes` WHERE `intakeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
      }
    }
    // Placeholders 1 to 13 set the columns and placeholder 14 selects the row.
    this.__updateAdapterOfIntake = object : EntityDeleteOrUpdateAdapter<Intake>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `intakes` SET `intakeId` = ?,`medicineId` = ?,`interval` = ?,`foodType` = ?,`period` = ?,`startDate` = ?,`finalDate` = ?,`schemaType` = ?,`sameAmount` = ?,`fullScreen` = ?,`noSound` = ?,`preAlarm` = ?,`cancellable` = ? WHERE `intakeId` = ?"

      // Same column mapping as the insert adapter, so one stored row decodes the same way whether
      // it was inserted or updated.
      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.interval.toLong())
        statement.bindLong(4, entity.foodType.toLong())
        statement.bindLong(5, entity.period.toLong())
        statement.bindText(6, entity.startDate)
        statement.bindText(7, entity.finalDate)
        val _tmp: String = __SchemaType_enumToString(entity.schemaType)
        statement.bindText(8, _tmp)
        val _tmp_1: Int = if (entity.sameAmount) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.fullScreen) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.noSound) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.preAlarm) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.cancellable) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        // The WHERE key is the same intakeId bound to column 1, so an update rewrites a row in
        // place and cannot move it to another key.
        statement.bindLong(14, entity.intakeId)
      }
    }
  }

  /**
   * Inserts one intake through performSuspending with isReadOnly false and inTransaction true, and
   * returns the rowid that SQLite reports. When intakeId was 0, that rowid is the newly assigned
   * key.
   */
  public override suspend fun insert(item: Intake): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfIntake.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * Inserts the items in iteration order on one connection inside a single performSuspending call;
   * no ids are returned, so callers that need them must use the single-item insert.
   */
  public override suspend fun insert(items: Iterable<Intake>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIntake.insert(_connection, items)
  }

  /**
   * Returns the rowid of the new intake_time row, which is newly assigned when the passed id is 0.
   */
  public override suspend fun addIntakeTime(intakeTime: IntakeTime): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfIntakeTime.insertAndReturnId(_connection, intakeTime)
    _result
  }

  /**
   * Removes only the intakes row; this method runs no statement against intake_time.
   */
  public override suspend fun delete(item: Intake): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfIntake.handle(_connection, item)
  }

  /**
   * Rewrites the stored intake with the values of item; there is no result, so an unmatched
   * intakeId goes unreported.
   */
  public override suspend fun update(item: Intake): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfIntake.handle(_connection, item)
  }

  /**
   * Lists intakes joined with their medicine. The same searchQuery fills all three placeholders:
   * an empty string matches every row, otherwise a case-insensitive substring match is made on
   * productName or nameAlias. For example, "asp" matches "Aspirin". Any % or _ in the query act as
   * LIKE wildcards.
   */
  public override fun getFlow(searchQuery: String): Flow<List<IntakeList>> {
    val _sql: String = """
        |
        |        SELECT  intakeId, medicineId, productName, nameAlias, finalDate
        |        FROM intakes
        |        JOIN medicines ON medicines.id = intakes.medicineId
        |        WHERE (
        |            ? = ''
        |            OR LOWER(productName) LIKE '%' || LOWER(?) || '%'
        |            OR LOWER(nameAlias) LIKE '%' || LOWER(?) || '%'
        |          )
        |        
        """.trimMargin()
    // The flow re-runs the whole block whenever any of the five listed tables changes, so edits to
    // images, days or times also produce a new list.
    return createFlow(__db, true, arrayOf("images", "intake_days", "intake_time", "intakes", "medicines")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All three placeholders receive the identical search text, at positions 1, 2 and 3.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, searchQuery)
        _argIndex = 2
        _stmt.bindText(_argIndex, searchQuery)
        _argIndex = 3
        _stmt.bindText(_argIndex, searchQuery)
        // Images are keyed by medicineId (column 1), while days and times are keyed by intakeId
        // (column 0), following the SELECT column order.
        val _collectionImages: LongSparseArray<MutableList<String>> = LongSparseArray<MutableList<String>>()
        val _collectionIntakeDays: LongSparseArray<MutableList<DayOfWeek>> = LongSparseArray<MutableList<DayOfWeek>>()
        val _collectionIntakeTime: LongSparseArray<MutableList<String>> = LongSparseArray<MutableList<String>>()
        // First pass: each distinct key gets one empty list. Two intakes for medicine 7 therefore
        // share the same images list object rather than each holding a copy.
        while (_stmt.step()) {
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(1)
          if (!_collectionImages.containsKey(_tmpKey_1)) {
            _collectionImages.put(_tmpKey_1, mutableListOf<String>())
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(0)
          if (!_collectionIntakeDays.containsKey(_tmpKey_2)) {
            _collectionIntakeDays.put(_tmpKey_2, mutableListOf<DayOfWeek>())
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(0)
          if (!_collectionIntakeTime.containsKey(_tmpKey_3)) {
            _collectionIntakeTime.put(_tmpKey_3, mutableListOf<String>())
          }
        }
        // Rewinds the statement, keeping its bindings, so that the second pass sees the same rows
        // after the buckets are filled.
        _stmt.reset()
        // Each helper fills its bucket in place with one IN query, or more than one when there are
        // over 999 keys.
        __fetchRelationshipimagesAsjavaLangString(_connection, _collectionImages)
        __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection, _collectionIntakeDays)
        __fetchRelationshipintakeTimeAsjavaLangString(_connection, _collectionIntakeTime)
        val _result: MutableList<IntakeList> = mutableListOf<IntakeList>()
        // Second pass: builds one IntakeList per joined row, in the order that SQLite returns
        // them.
        while (_stmt.step()) {
          val _item: IntakeList
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(0)
          val _tmpMedId: Long
          _tmpMedId = _stmt.getLong(1)
          val _tmpProductName: String
          // Columns 2 to 4 are productName, nameAlias and finalDate; the finalDate text is passed
          // in the position that the local variable names _tmpExpDate.
          _tmpProductName = _stmt.getText(2)
          val _tmpNameAlias: String
          _tmpNameAlias = _stmt.getText(3)
          val _tmpExpDate: String
          _tmpExpDate = _stmt.getText(4)
          val _tmpImagesCollection: MutableList<String>
          val _key: Long
          _key = _stmt.getLong(1)
          // Lookups only fail if a key was not registered in the first pass; an intake with no
          // related rows still gets an empty list.
          _tmpImagesCollection = _collectionImages.get(_key) ?: error("Required value was null.")
          val _tmpWeekDaysCollection: MutableList<DayOfWeek>
          val _key_1: Long
          _key_1 = _stmt.getLong(0)
          _tmpWeekDaysCollection = _collectionIntakeDays.get(_key_1) ?: error("Required value was null.")
          val _tmpTimesCollection: MutableList<String>
          val _key_2: Long
          _key_2 = _stmt.getLong(0)
          _tmpTimesCollection = _collectionIntakeTime.get(_key_2) ?: error("Required value was null.")
          // Arguments are positional, so their order must match the IntakeList constructor.
          _item = IntakeList(_tmpIntakeId, _tmpMedId, _tmpProductName, _tmpNameAlias, _tmpExpDate, _tmpImagesCollection, _tmpWeekDaysCollection, _tmpTimesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when mapping or a helper query throws.
        _stmt.close()
      }
    }
  }

  /**
   * Loads one intake with its medicine, week days, times and images, or null when no row has this
   * intakeId.
   */
  public override suspend fun getById(intakeId: Long): IntakeFull? {
    val _sql: String = "SELECT * FROM intakes WHERE intakeId = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, intakeId)
        // Columns are located by name because the query uses SELECT *; a missing column throws
        // here before any row is read.
        val _columnIndexOfIntakeId: Int = getColumnIndexOrThrow(_stmt, "intakeId")
        val _columnIndexOfMedicineId: Int = getColumnIndexOrThrow(_stmt, "medicineId")
        val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
        val _columnIndexOfFoodType: Int = getColumnIndexOrThrow(_stmt, "foodType")
        val _columnIndexOfPeriod: Int = getColumnIndexOrThrow(_stmt, "period")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfFinalDate: Int = getColumnIndexOrThrow(_stmt, "finalDate")
        val _columnIndexOfSchemaType: Int = getColumnIndexOrThrow(_stmt, "schemaType")
        val _columnIndexOfSameAmount: Int = getColumnIndexOrThrow(_stmt, "sameAmount")
        val _columnIndexOfFullScreen: Int = getColumnIndexOrThrow(_stmt, "fullScreen")
        val _columnIndexOfNoSound: Int = getColumnIndexOrThrow(_stmt, "noSound")
        val _columnIndexOfPreAlarm: Int = getColumnIndexOrThrow(_stmt, "preAlarm")
        val _columnIndexOfCancellable: Int = getColumnIndexOrThrow(_stmt, "cancellable")
        // The medicine bucket starts with null placeholders that the medicines helper replaces;
        // the other three buckets hold lists that the helpers append to.
        val _collectionMedicine: LongSparseArray<MedicineIntake?> = LongSparseArray<MedicineIntake?>()
        val _collectionIntakeDays: LongSparseArray<MutableList<DayOfWeek>> = LongSparseArray<MutableList<DayOfWeek>>()
        val _collectionIntakeTime: LongSparseArray<MutableList<IntakeTime>> = LongSparseArray<MutableList<IntakeTime>>()
        val _collectionImages: LongSparseArray<MutableList<String>> = LongSparseArray<MutableList<String>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfMedicineId)
          // Overwriting is harmless here because the value is still only a placeholder.
          _collectionMedicine.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfIntakeId)
          if (!_collectionIntakeDays.containsKey(_tmpKey_1)) {
            _collectionIntakeDays.put(_tmpKey_1, mutableListOf<DayOfWeek>())
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfIntakeId)
          if (!_collectionIntakeTime.containsKey(_tmpKey_2)) {
            _collectionIntakeTime.put(_tmpKey_2, mutableListOf<IntakeTime>())
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfMedicineId)
          if (!_collectionImages.containsKey(_tmpKey_3)) {
            _collectionImages.put(_tmpKey_3, mutableListOf<String>())
          }
        }
        // Rewinds the statement for the second pass; the bound intakeId stays in place.
        _stmt.reset()
        // Medicine, days, times and images are fetched in turn on the same connection; the results
        // do not depend on this order because each call fills its own bucket.
        __fetchRelationshipmedicinesAsruApplicationHomemedkitDataModelMedicineIntake(_connection, _collectionMedicine)
        __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection, _collectionIntakeDays)
        __fetchRelationshipintakeTimeAsruApplicationHomemedkitDataDtoIntakeTime(_connection, _collectionIntakeTime)
        __fetchRelationshipimagesAsjavaLangString(_connection, _collectionImages)
        val _result: IntakeFull?
        if (_stmt.step()) {
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(_columnIndexOfIntakeId)
          val _tmpMedicineId: Long
          _tmpMedicineId = _stmt.getLong(_columnIndexOfMedicineId)
          val _tmpInterval: Int
          _tmpInterval = _stmt.getLong(_columnIndexOfInterval).toInt()
          val _tmpFoodType: Int
          _tmpFoodType = _stmt.getLong(_columnIndexOfFoodType).toInt()
          val _tmpPeriod: Int
          _tmpPeriod = _stmt.getLong(_columnIndexOfPeriod).toInt()
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpFinalDate: String
          _tmpFinalDate = _stmt.getText(_columnIndexOfFinalDate)
          val _tmpSchemaType: SchemaType
          _tmpSchemaType = __SchemaType_stringToEnum(_stmt.getText(_columnIndexOfSchemaType))
          val _tmpSameAmount: Boolean
          // Each stored integer is decoded to a Boolean as "not equal to 0", so 1 is true and 0 is
          // false.
          _tmpSameAmount = _stmt.getLong(_columnIndexOfSameAmount).toInt() != 0
          val _tmpFullScreen: Boolean
          _tmpFullScreen = _stmt.getLong(_columnIndexOfFullScreen).toInt() != 0
          val _tmpNoSound: Boolean
          _tmpNoSound = _stmt.getLong(_columnIndexOfNoSound).toInt() != 0
          val _tmpPreAlarm: Boolean
          _tmpPreAlarm = _stmt.getLong(_columnIndexOfPreAlarm).toInt() != 0
          val _tmpCancellable: Boolean
          _tmpCancellable = _stmt.getLong(_columnIndexOfCancellable).toInt() != 0
          val _tmpMedicineCollection: MedicineIntake?
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfMedicineId)
          _tmpMedicineCollection = _collectionMedicine.get(_key)
          // An intake whose medicineId has no row in medicines cannot be loaded: getById throws
          // instead of returning null.
          if (_tmpMedicineCollection == null) {
            error("Relationship item 'medicine' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'medicineId' and entityColumn named 'id'.")
          }
          val _tmpWeekDaysCollection: MutableList<DayOfWeek>
          val _key_1: Long
          _key_1 = _stmt.getLong(_columnIndexOfIntakeId)
          _tmpWeekDaysCollection = _collectionIntakeDays.get(_key_1) ?: error("Required value was null.")
          val _tmpTimesCollection: MutableList<IntakeTime>
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfIntakeId)
          _tmpTimesCollection = _collectionIntakeTime.get(_key_2) ?: error("Required value was null.")
          val _tmpImagesCollection: MutableList<String>
          val _key_3: Long
          _key_3 = _stmt.getLong(_columnIndexOfMedicineId)
          _tmpImagesCollection = _collectionImages.get(_key_3) ?: error("Required value was null.")
          _result = IntakeFull(_tmpIntakeId, _tmpMedicineId, _tmpInterval, _tmpFoodType, _tmpPeriod, _tmpStartDate, _tmpFinalDate, _tmpSchemaType, _tmpSameAmount, _tmpFullScreen, _tmpNoSound, _tmpPreAlarm, _tmpCancellable, _tmpMedicineCollection, _tmpWeekDaysCollection, _tmpTimesCollection, _tmpImagesCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every time row of the given intake; a single step() executes the statement, and the
   * number of deleted rows is not reported.
   */
  public override suspend fun deleteIntakeTime(intakeId: Long): Unit {
    val _sql: String = "DELETE FROM intake_time WHERE intakeId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, intakeId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers every constant without an else branch, so adding a SchemaType constant makes
   * this fail to compile until the constant is mapped.
   */
  private fun __SchemaType_enumToString(_value: SchemaType): String = when (_value) {
    SchemaType.INDEFINITELY -> "INDEFINITELY"
    SchemaType.BY_DAYS -> "BY_DAYS"
    SchemaType.PERSONAL -> "PERSONAL"
  }

  /**
   * Appends each images row to the list stored under its medicineId. An empty map returns without
   * querying. Maps with more than 999 keys are handed to recursiveFetchLongSparseArray, which
   * calls this method again on smaller batches so that each IN list stays within that bound.
   */
  private fun __fetchRelationshipimagesAsjavaLangString(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<String>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipimagesAsjavaLangString(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // With three keys, for example, the finished SQL ends in "IN (?,?,?)".
    _stringBuilder.append("SELECT `image`,`medicineId` FROM `images` WHERE `medicineId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in their keyAt order to positions 1 through n, one position per placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column is absent, the method returns with the lists left empty; the finally
      // block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "medicineId")
      if (_itemKeyIndex == -1) {
        return
      }
      // image is column 0 in the SELECT above, so a fixed index is used.
      val _columnIndexOfImage: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows whose key is not in the map are skipped; matching rows append to the shared list.
        val _tmpRelation: MutableList<String>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: String
          _item_1 = _stmt.getText(_columnIndexOfImage)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps stored day names back to DayOfWeek; any other text, including lowercase names, throws
   * IllegalArgumentException and aborts the whole read.
   */
  private fun __DayOfWeek_stringToEnum(_value: String): DayOfWeek = when (_value) {
    "MONDAY" -> DayOfWeek.MONDAY
    "THURSDAY" -> DayOfWeek.THURSDAY
    "SUNDAY" -> DayOfWeek.SUNDAY
    "SATURDAY" -> DayOfWeek.SATURDAY
    "TUESDAY" -> DayOfWeek.TUESDAY
    "WEDNESDAY" -> DayOfWeek.WEDNESDAY
    "FRIDAY" -> DayOfWeek.FRIDAY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Same batching and bucket-fill scheme as the images helper, but keyed by intakeId in the
   * intake_days table.
   */
  private fun __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DayOfWeek>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `day`,`intakeId` FROM `intake_days` WHERE `intakeId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "intakeId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfDay: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DayOfWeek>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DayOfWeek
          // Each stored day name is decoded here, so one bad value makes the enclosing getFlow or
          // getById call throw.
          _item_1 = __DayOfWeek_stringToEnum(_stmt.getText(_columnIndexOfDay))
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects only the time text of each intake_time row under its intakeId; the ids and amounts
   * are not read.
   */
  private fun __fetchRelationshipintakeTimeAsjavaLangString(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<String>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipintakeTimeAsjavaLangString(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `time`,`intakeId` FROM `intake_time` WHERE `intakeId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "intakeId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfTime: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<String>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: String
          _item_1 = _stmt.getText(_columnIndexOfTime)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Decodes the doseType column of medicines; text that matches no constant throws
   * IllegalArgumentException.
   */
  private fun __DoseType_stringToEnum(_value: String): DoseType = when (_value) {
    "LITERS" -> DoseType.LITERS
    "PIECES" -> DoseType.PIECES
    "SACHETS" -> DoseType.SACHETS
    "MILLIGRAMS" -> DoseType.MILLIGRAMS
    "MILLILITERS" -> DoseType.MILLILITERS
    "GRAMS" -> DoseType.GRAMS
    "RATIO" -> DoseType.RATIO
    "UNITS" -> DoseType.UNITS
    "UNKNOWN" -> DoseType.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Replaces each null placeholder with a MedicineIntake built from its medicines row. The value
   * is put rather than appended, so if two rows shared an id, the last row read would win. Keys
   * with no medicines row keep null, and getById then reports that as an error.
   */
  private fun __fetchRelationshipmedicinesAsruApplicationHomemedkitDataModelMedicineIntake(_connection: SQLiteConnection,
      _map: LongSparseArray<MedicineIntake?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipmedicinesAsruApplicationHomemedkitDataModelMedicineIntake(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `productName`,`nameAlias`,`prodFormNormName`,`expDate`,`prodAmount`,`doseType`,`id` FROM `medicines` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfProductName: Int = 0
      val _columnIndexOfNameAlias: Int = 1
      val _columnIndexOfProdFormNormName: Int = 2
      val _columnIndexOfExpDate: Int = 3
      val _columnIndexOfProdAmount: Int = 4
      val _columnIndexOfDoseType: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // containsKey is used instead of get because every value is still null before this fill.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: MedicineIntake
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpNameAlias: String
          _tmpNameAlias = _stmt.getText(_columnIndexOfNameAlias)
          val _tmpProdFormNormName: String
          _tmpProdFormNormName = _stmt.getText(_columnIndexOfProdFormNormName)
          val _tmpExpDate: Long
          // expDate is read as a Long here, while the list query passes finalDate as text.
          _tmpExpDate = _stmt.getLong(_columnIndexOfExpDate)
          val _tmpProdAmount: Double
          _tmpProdAmount = _stmt.getDouble(_columnIndexOfProdAmount)
          val _tmpDoseType: DoseType
          _tmpDoseType = __DoseType_stringToEnum(_stmt.getText(_columnIndexOfDoseType))
          _item_1 = MedicineIntake(_tmpProductName, _tmpNameAlias, _tmpProdFormNormName, _tmpExpDate, _tmpProdAmount, _tmpDoseType)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends full IntakeTime objects (id, intakeId, time and amount) to the list of each intakeId.
   */
  private fun __fetchRelationshipintakeTimeAsruApplicationHomemedkitDataDtoIntakeTime(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<IntakeTime>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipintakeTimeAsruApplicationHomemedkitDataDtoIntakeTime(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`intakeId`,`time`,`amount` FROM `intake_time` WHERE `intakeId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "intakeId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The fixed indices follow the SELECT order; _itemKeyIndex resolves to the same position as
      // intakeId, 1.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfIntakeId: Int = 1
      val _columnIndexOfTime: Int = 2
      val _columnIndexOfAmount: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<IntakeTime>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: IntakeTime
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(_columnIndexOfIntakeId)
          val _tmpTime: String
          _tmpTime = _stmt.getText(_columnIndexOfTime)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          _item_1 = IntakeTime(_tmpId, _tmpIntakeId, _tmpTime, _tmpAmount)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reverse of __SchemaType_enumToString; a stored name that matches no constant throws
   * IllegalArgumentException.
   */
  private fun __SchemaType_stringToEnum(_value: String): SchemaType = when (_value) {
    "INDEFINITELY" -> SchemaType.INDEFINITELY
    "BY_DAYS" -> SchemaType.BY_DAYS
    "PERSONAL" -> SchemaType.PERSONAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reports no type converters because enum and boolean mapping is done by this class's own
   * private helpers.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
