/*
 * Defines the SQLite schema behind the home medicine kit data layer and hands out one data-access
 * object per area: medicines, intakes, alarms, intake days, kits and taken records. Room opens the
 * database through the delegate built in createOpenDelegate, which creates the nine tables on a
 * fresh file, turns on foreign key enforcement on every open, and compares each live table with
 * the expected layout before use. The table list is repeated in createAllTables, dropAllTables,
 * onValidateSchema, the invalidation tracker and clearAllTables, so adding or renaming a table
 * means changing all five in step.
 */
package ru.cyvolor.homemedkit.data

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import ru.cyvolor.homemedkit.data.dao.AlarmDAO
import ru.cyvolor.homemedkit.data.dao.AlarmDAO_Impl
import ru.cyvolor.homemedkit.data.dao.IntakeDAO
import ru.cyvolor.homemedkit.data.dao.IntakeDAO_Impl
import ru.cyvolor.homemedkit.data.dao.IntakeDayDAO
import ru.cyvolor.homemedkit.data.dao.IntakeDayDAO_Impl
import ru.cyvolor.homemedkit.data.dao.KitDAO
import ru.cyvolor.homemedkit.data.dao.KitDAO_Impl
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.data.dao.MedicineDAO_Impl
import ru.cyvolor.homemedkit.data.dao.TakenDAO
import ru.cyvolor.homemedkit.data.dao.TakenDAO_Impl

/**
 * Concrete database class whose six DAO accessors each return a lazily built implementation bound
 * to this instance. The schema rules live in the anonymous open delegate below, and the table
 * names it uses must match those given to the invalidation tracker and clearAllTables.
 */
@Suppress("Unnecessary_safe_call", "NAME_SHADOWING")
class MedicineDatabase_Impl : MedicineDatabase() {
  /**
   * Built on the first medicineDAO() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so threads racing on that first call still share one instance. The same holds
   * for the five DAO fields below.
   */
  private val _medicineDAO: Lazy<MedicineDAO> = lazy {
    MedicineDAO_Impl(this)
  }

  private val _intakeDAO: Lazy<IntakeDAO> = lazy {
    IntakeDAO_Impl(this)
  }

  private val _alarmDAO: Lazy<AlarmDAO> = lazy {
    AlarmDAO_Impl(this)
  }

  private val _intakeDayDAO: Lazy<IntakeDayDAO> = lazy {
    IntakeDayDAO_Impl(this)
  }

  private val _kitDAO: Lazy<KitDAO> = lazy {
    KitDAO_Impl(this)
  }

  private val _takenDAO: Lazy<TakenDAO> = lazy {
    TakenDAO_Impl(this)
  }

  /**
   * Room calls this while opening the database and relies on the returned delegate to create,
   * drop, open and validate the schema.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version; the first hash is the identity hash, and it must
    // equal the one written into room_master_table at the end of createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(32,
        "fbcfb431082fae5e622fed04e0e4a6d7", "aa43810effe9b2f98d33cc1c3c1f4a7e") {
      // Runs only for a database that has no tables yet. IF NOT EXISTS keeps each statement
      // harmless if a table is already there. The foreign key clauses name parent tables that come
      // earlier in this order.
      public override fun createAllTables(connection: SQLiteConnection) {
        // packageOpenedDate is the only column in the schema with a default: an insert that omits
        // it stores -1. onValidateSchema expects exactly "-1" as the default text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medicines` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cis` TEXT NOT NULL, `productName` TEXT NOT NULL, `nameAlias` TEXT NOT NULL, `expDate` INTEGER NOT NULL, `packageOpenedDate` INTEGER NOT NULL DEFAULT -1, `prodFormNormName` TEXT NOT NULL, `structure` TEXT NOT NULL, `prodDNormName` TEXT NOT NULL, `prodAmount` REAL NOT NULL, `doseType` TEXT NOT NULL, `phKinetics` TEXT NOT NULL, `recommendations` TEXT NOT NULL, `storageConditions` TEXT NOT NULL, `comment` TEXT NOT NULL, `scanned` INTEGER NOT NULL, `verified` INTEGER NOT NULL)")
        // Cascades give a chain of deletes: removing a medicine removes its intakes, and each
        // removed intake then removes its alarms, intake_days and intake_time rows. The medicine's
        // images and medicines_kits rows go through their own foreign keys. Updates to ids are
        // passed along the same paths.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intakes` (`intakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicineId` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `foodType` INTEGER NOT NULL, `period` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `finalDate` TEXT NOT NULL, `schemaType` TEXT NOT NULL, `sameAmount` INTEGER NOT NULL, `fullScreen` INTEGER NOT NULL, `noSound` INTEGER NOT NULL, `preAlarm` INTEGER NOT NULL, `cancellable` INTEGER NOT NULL, FOREIGN KEY(`medicineId`) REFERENCES `medicines`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intakeId` INTEGER NOT NULL, `trigger` INTEGER NOT NULL, `amount` REAL NOT NULL, `preAlarm` INTEGER NOT NULL, FOREIGN KEY(`intakeId`) REFERENCES `intakes`(`intakeId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `kits` (`kitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `position` INTEGER NOT NULL)")
        // The composite key allows one row per intake per day text; inserting the same pair twice
        // breaks the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intake_days` (`intakeId` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`intakeId`, `day`), FOREIGN KEY(`intakeId`) REFERENCES `intakes`(`intakeId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // This table has no foreign keys, so deleting a medicine, intake or alarm leaves these
        // rows in place with their stored ids. Each row keeps its own copy of product name, form,
        // dose type and image instead of joining to medicines.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intakes_taken` (`takenId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicineId` INTEGER NOT NULL, `intakeId` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `formName` TEXT NOT NULL, `amount` REAL NOT NULL, `doseType` TEXT NOT NULL, `image` TEXT NOT NULL, `trigger` INTEGER NOT NULL, `inFact` INTEGER NOT NULL, `taken` INTEGER NOT NULL, `notified` INTEGER NOT NULL)")
        // Join table between medicines and kits. The composite key stops the same medicine being
        // linked to the same kit twice, and removing either side deletes the link.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medicines_kits` (`medicineId` INTEGER NOT NULL, `kitId` INTEGER NOT NULL, PRIMARY KEY(`medicineId`, `kitId`), FOREIGN KEY(`medicineId`) REFERENCES `medicines`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`kitId`) REFERENCES `kits`(`kitId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intake_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intakeId` INTEGER NOT NULL, `time` TEXT NOT NULL, `amount` REAL NOT NULL, FOREIGN KEY(`intakeId`) REFERENCES `intakes`(`intakeId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicineId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `image` TEXT NOT NULL, FOREIGN KEY(`medicineId`) REFERENCES `medicines`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Bookkeeping table where Room stores the identity hash it compares on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single hash row, even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbcfb431082fae5e622fed04e0e4a6d7')")
      }

      // Drops all nine application tables but leaves room_master_table. IF EXISTS lets it run on a
      // partly built file.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `medicines`")
        connection.execSQL("DROP TABLE IF EXISTS `intakes`")
        connection.execSQL("DROP TABLE IF EXISTS `alarms`")
        connection.execSQL("DROP TABLE IF EXISTS `kits`")
        connection.execSQL("DROP TABLE IF EXISTS `intake_days`")
        connection.execSQL("DROP TABLE IF EXISTS `intakes_taken`")
        connection.execSQL("DROP TABLE IF EXISTS `medicines_kits`")
        connection.execSQL("DROP TABLE IF EXISTS `intake_time`")
        connection.execSQL("DROP TABLE IF EXISTS `images`")
      }

      // Runs on every open, after creation or migration has finished.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares change tracking on this connection, so the tables registered in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes FTS sync triggers, so they cannot fire while
      // tables are being changed.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares each table's live structure, read from the connection, with the expected layout,
      // one table at a time in the same order used in createAllTables. It stops at the first
      // mismatch and returns false with a message of the form "<table>(<entity class>). Expected:
      // … Found: …". If every table matches, it returns true.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are: name, SQL type, not-null flag, position in the primary key (0
        // means the column is not part of it), default value text, and where the definition came
        // from.
        val _columnsMedicines: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedicines.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("cis", TableInfo.Column("cis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("productName", TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("nameAlias", TableInfo.Column("nameAlias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("expDate", TableInfo.Column("expDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default text must match the DEFAULT -1 in createAllTables. If a table was created
        // without that default, the equality check below fails even though the column exists.
        _columnsMedicines.put("packageOpenedDate", TableInfo.Column("packageOpenedDate", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("prodFormNormName", TableInfo.Column("prodFormNormName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("structure", TableInfo.Column("structure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("prodDNormName", TableInfo.Column("prodDNormName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("prodAmount", TableInfo.Column("prodAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("doseType", TableInfo.Column("doseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("phKinetics", TableInfo.Column("phKinetics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("recommendations", TableInfo.Column("recommendations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("storageConditions", TableInfo.Column("storageConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("scanned", TableInfo.Column("scanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicines.put("verified", TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // medicines has no foreign keys and no indices, so both sets stay empty. An extra index on
        // the live table would make the comparison fail.
        val _foreignKeysMedicines: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedicines: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedicines: TableInfo = TableInfo("medicines", _columnsMedicines, _foreignKeysMedicines, _indicesMedicines)
        // Reads the live column, foreign key and index information of the existing table on this
        // connection.
        val _existingMedicines: TableInfo = TableInfo.read(connection, "medicines")
        // TableInfo equality covers name, columns, foreign keys and indices. Any drift, such as a
        // missing column, a changed type or a different cascade rule, gives a false result here.
        if (!_infoMedicines.equals(_existingMedicines)) {
          // trimMargin removes everything up to and including "|" on each line, so the message
          // starts with the table name and entity class, followed by the expected and found
          // descriptions.
          return ValidationResult(false, """
              |medicines(ru.cyvolor.homemedkit.data.dto.Medicine).
              | Expected:
              |""".trimMargin() + _infoMedicines + """
              |
              | Found:
              |""".trimMargin() + _existingMedicines)
        }
        // The intakes check follows the same pattern as medicines, with one foreign key to add.
        val _columnsIntakes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIntakes.put("intakeId", TableInfo.Column("intakeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("medicineId", TableInfo.Column("medicineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("foodType", TableInfo.Column("foodType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("period", TableInfo.Column("period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("finalDate", TableInfo.Column("finalDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("schemaType", TableInfo.Column("schemaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("sameAmount", TableInfo.Column("sameAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("fullScreen", TableInfo.Column("fullScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("noSound", TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("preAlarm", TableInfo.Column("preAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakes.put("cancellable", TableInfo.Column("cancellable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIntakes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are: parent table, on-delete action, on-update action, child
        // columns and parent columns. These must match the FOREIGN KEY clause in the intakes
        // CREATE statement.
        _foreignKeysIntakes.add(TableInfo.ForeignKey("medicines", "CASCADE", "CASCADE", listOf("medicineId"), listOf("id")))
        val _indicesIntakes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIntakes: TableInfo = TableInfo("intakes", _columnsIntakes, _foreignKeysIntakes, _indicesIntakes)
        val _existingIntakes: TableInfo = TableInfo.read(connection, "intakes")
        if (!_infoIntakes.equals(_existingIntakes)) {
          return ValidationResult(false, """
              |intakes(ru.cyvolor.homemedkit.data.dto.Intake).
              | Expected:
              |""".trimMargin() + _infoIntakes + """
              |
              | Found:
              |""".trimMargin() + _existingIntakes)
        }
        // alarms depends on intakes through intakeId. The foreign key below mirrors the CASCADE
        // rules used when the table was created.
        val _columnsAlarms: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAlarms.put("alarmId", TableInfo.Column("alarmId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarms.put("intakeId", TableInfo.Column("intakeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarms.put("trigger", TableInfo.Column("trigger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarms.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarms.put("preAlarm", TableInfo.Column("preAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlarms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAlarms.add(TableInfo.ForeignKey("intakes", "CASCADE", "CASCADE", listOf("intakeId"), listOf("intakeId")))
        val _indicesAlarms: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlarms: TableInfo = TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms)
        val _existingAlarms: TableInfo = TableInfo.read(connection, "alarms")
        if (!_infoAlarms.equals(_existingAlarms)) {
          return ValidationResult(false, """
              |alarms(ru.cyvolor.homemedkit.data.dto.Alarm).
              | Expected:
              |""".trimMargin() + _infoAlarms + """
              |
              | Found:
              |""".trimMargin() + _existingAlarms)
        }
        // kits is a plain table with no foreign keys or indices.
        val _columnsKits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKits.put("kitId", TableInfo.Column("kitId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKits.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKits.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKits: TableInfo = TableInfo("kits", _columnsKits, _foreignKeysKits, _indicesKits)
        val _existingKits: TableInfo = TableInfo.read(connection, "kits")
        if (!_infoKits.equals(_existingKits)) {
          return ValidationResult(false, """
              |kits(ru.cyvolor.homemedkit.data.dto.Kit).
              | Expected:
              |""".trimMargin() + _infoKits + """
              |
              | Found:
              |""".trimMargin() + _existingKits)
        }
        // intakeId has key position 1 and day has key position 2, which mirrors PRIMARY
        // KEY(`intakeId`, `day`). Swapping the two numbers would fail against a table built by
        // createAllTables.
        val _columnsIntakeDays: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIntakeDays.put("intakeId", TableInfo.Column("intakeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakeDays.put("day", TableInfo.Column("day", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIntakeDays: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysIntakeDays.add(TableInfo.ForeignKey("intakes", "CASCADE", "CASCADE", listOf("intakeId"), listOf("intakeId")))
        val _indicesIntakeDays: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIntakeDays: TableInfo = TableInfo("intake_days", _columnsIntakeDays, _foreignKeysIntakeDays, _indicesIntakeDays)
        val _existingIntakeDays: TableInfo = TableInfo.read(connection, "intake_days")
        if (!_infoIntakeDays.equals(_existingIntakeDays)) {
          return ValidationResult(false, """
              |intake_days(ru.cyvolor.homemedkit.data.dto.IntakeDay).
              | Expected:
              |""".trimMargin() + _infoIntakeDays + """
              |
              | Found:
              |""".trimMargin() + _existingIntakeDays)
        }
        // intakes_taken is checked with empty foreign key and index sets, which matches its CREATE
        // statement with no constraints.
        val _columnsIntakesTaken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIntakesTaken.put("takenId", TableInfo.Column("takenId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("medicineId", TableInfo.Column("medicineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("intakeId", TableInfo.Column("intakeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("alarmId", TableInfo.Column("alarmId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("productName", TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("formName", TableInfo.Column("formName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("doseType", TableInfo.Column("doseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("trigger", TableInfo.Column("trigger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("inFact", TableInfo.Column("inFact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("taken", TableInfo.Column("taken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakesTaken.put("notified", TableInfo.Column("notified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIntakesTaken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIntakesTaken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIntakesTaken: TableInfo = TableInfo("intakes_taken", _columnsIntakesTaken, _foreignKeysIntakesTaken, _indicesIntakesTaken)
        val _existingIntakesTaken: TableInfo = TableInfo.read(connection, "intakes_taken")
        if (!_infoIntakesTaken.equals(_existingIntakesTaken)) {
          return ValidationResult(false, """
              |intakes_taken(ru.cyvolor.homemedkit.data.dto.IntakeTaken).
              | Expected:
              |""".trimMargin() + _infoIntakesTaken + """
              |
              | Found:
              |""".trimMargin() + _existingIntakesTaken)
        }
        // medicineId is key position 1 and kitId is key position 2, and each column carries its
        // own cascading foreign key. Both sets must match the two clauses in the CREATE statement.
        val _columnsMedicinesKits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedicinesKits.put("medicineId", TableInfo.Column("medicineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicinesKits.put("kitId", TableInfo.Column("kitId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMedicinesKits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysMedicinesKits.add(TableInfo.ForeignKey("medicines", "CASCADE", "CASCADE", listOf("medicineId"), listOf("id")))
        _foreignKeysMedicinesKits.add(TableInfo.ForeignKey("kits", "CASCADE", "CASCADE", listOf("kitId"), listOf("kitId")))
        val _indicesMedicinesKits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedicinesKits: TableInfo = TableInfo("medicines_kits", _columnsMedicinesKits, _foreignKeysMedicinesKits, _indicesMedicinesKits)
        val _existingMedicinesKits: TableInfo = TableInfo.read(connection, "medicines_kits")
        if (!_infoMedicinesKits.equals(_existingMedicinesKits)) {
          return ValidationResult(false, """
              |medicines_kits(ru.cyvolor.homemedkit.data.dto.MedicineKit).
              | Expected:
              |""".trimMargin() + _infoMedicinesKits + """
              |
              | Found:
              |""".trimMargin() + _existingMedicinesKits)
        }
        // intake_time holds a time text and an amount per intake, linked to intakes with cascading
        // deletes and updates.
        val _columnsIntakeTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIntakeTime.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakeTime.put("intakeId", TableInfo.Column("intakeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakeTime.put("time", TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIntakeTime.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIntakeTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysIntakeTime.add(TableInfo.ForeignKey("intakes", "CASCADE", "CASCADE", listOf("intakeId"), listOf("intakeId")))
        val _indicesIntakeTime: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIntakeTime: TableInfo = TableInfo("intake_time", _columnsIntakeTime, _foreignKeysIntakeTime, _indicesIntakeTime)
        val _existingIntakeTime: TableInfo = TableInfo.read(connection, "intake_time")
        if (!_infoIntakeTime.equals(_existingIntakeTime)) {
          return ValidationResult(false, """
              |intake_time(ru.cyvolor.homemedkit.data.dto.IntakeTime).
              | Expected:
              |""".trimMargin() + _infoIntakeTime + """
              |
              | Found:
              |""".trimMargin() + _existingIntakeTime)
        }
        // images is the last table checked. A mismatch here is reported only after all eight
        // earlier tables have passed.
        val _columnsImages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsImages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImages.put("medicineId", TableInfo.Column("medicineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImages.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImages.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysImages.add(TableInfo.ForeignKey("medicines", "CASCADE", "CASCADE", listOf("medicineId"), listOf("id")))
        val _indicesImages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImages: TableInfo = TableInfo("images", _columnsImages, _foreignKeysImages, _indicesImages)
        val _existingImages: TableInfo = TableInfo.read(connection, "images")
        if (!_infoImages.equals(_existingImages)) {
          return ValidationResult(false, """
              |images(ru.cyvolor.homemedkit.data.dto.Image).
              | Expected:
              |""".trimMargin() + _infoImages + """
              |
              | Found:
              |""".trimMargin() + _existingImages)
        }
        // Reached only when all nine tables have matched. The message is null because there is
        // nothing to report.
        return ValidationResult(true, null)
      }

      // Empty hook: all table creation happens in createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Empty hook: nothing runs after migrations besides the normal onOpen.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  /**
   * Creates the tracker that records writes to the nine tables named here, which lets queries over
   * them be re-run on change.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here is FTS-backed, so no shadow table has to be mapped back to a
    // content table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema declares no views that would need mapping to the tables they read.
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // These names must match the CREATE statements exactly. A table left out here would not
    // trigger updates to observers of its queries.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "medicines", "intakes", "alarms", "kits", "intake_days", "intakes_taken", "medicines_kits",
        "intake_time", "images")
  }

  /**
   * Deletes all rows but keeps the tables. The true flag tells performClear that the schema uses
   * foreign keys, which six of these tables do.
   */
  public override fun clearAllTables() {
    super.performClear(true, "medicines", "intakes", "alarms", "kits", "intake_days", "intakes_taken",
        "medicines_kits", "intake_time", "images")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs, so
   * converters can be checked against the DAOs that use them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Every DAO gets an entry, even one whose implementation lists no converters.
    _typeConvertersMap.put(MedicineDAO::class, MedicineDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(IntakeDAO::class, IntakeDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(AlarmDAO::class, AlarmDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(IntakeDayDAO::class, IntakeDayDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(KitDAO::class, KitDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(TakenDAO::class, TakenDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so this database asks for no auto-migration spec classes.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list: no schema upgrade steps are contributed from here.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each of the six accessors returns the shared lazy instance for its field, so repeated calls
   * get the same DAO object.
   */
  public override fun medicineDAO(): MedicineDAO = _medicineDAO.value

  public override fun intakeDAO(): IntakeDAO = _intakeDAO.value

  public override fun alarmDAO(): AlarmDAO = _alarmDAO.value

  public override fun intakeDayDAO(): IntakeDayDAO = _intakeDayDAO.value

  public override fun kitDAO(): KitDAO = _kitDAO.value

  public override fun takenDAO(): TakenDAO = _takenDAO.value
}
