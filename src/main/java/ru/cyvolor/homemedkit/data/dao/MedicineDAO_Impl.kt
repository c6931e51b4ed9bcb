/*
 * Reads and writes medicines together with their kit links and image rows. Writes go through
 * entity adapters built once in init and run as write transactions. The medicine insert and update
 * share __bindMedicine, so both bind the 17 columns in the same order. Reads select from
 * medicines; __readMedicines then builds each Medicine and fills its kits and images with one IN
 * query per table through __fetchRelationship. getFlow watches all three tables, so any change to
 * a medicine, its kits or its images emits a new list.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.Image
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.data.dto.MedicineKit
import ru.cyvolor.homemedkit.data.model.MedicineFull
import ru.cyvolor.homemedkit.utils.enums.DoseType

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName")
public class MedicineDAO_Impl(
  __db: RoomDatabase,
) : MedicineDAO {
  private val __db: RoomDatabase

  private val __insertAdapterOfMedicine: EntityInsertAdapter<Medicine>

  private val __insertAdapterOfImage: EntityInsertAdapter<Image>

  private val __insertAdapterOfMedicineKit: EntityInsertAdapter<MedicineKit>

  private val __deleteAdapterOfMedicine: EntityDeleteOrUpdateAdapter<Medicine>

  private val __updateAdapterOfMedicine: EntityDeleteOrUpdateAdapter<Medicine>
  init {
    this.__db = __db
    // nullif makes id 0 NULL so SQLite assigns one. Inserting Medicine() with its defaults stores
    // a new row, and insert returns its rowid. OR ABORT fails on a clashing nonzero id.
    this.__insertAdapterOfMedicine = object : EntityInsertAdapter<Medicine>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `medicines` (`id`,`cis`,`productName`,`nameAlias`,`expDate`,`packageOpenedDate`,`prodFormNormName`,`structure`,`prodDNormName`,`prodAmount`,`doseType`,`phKinetics`,`recommendations`,`storageConditions`,`comment`,`scanned`,`verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Medicine) {
        __bindMedicine(statement, entity)
      }
    }
    // Image ids work the same way; position is widened from Int for the Long binding.
    this.__insertAdapterOfImage = object : EntityInsertAdapter<Image>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `images` (`id`,`medicineId`,`position`,`image`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Image) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.image)
      }
    }
    // OR IGNORE skips a link that breaks a constraint rather than failing the whole insertKits
    // call.
    this.__insertAdapterOfMedicineKit = object : EntityInsertAdapter<MedicineKit>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `medicines_kits` (`medicineId`,`kitId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MedicineKit) {
        statement.bindLong(1, entity.medicineId)
        statement.bindLong(2, entity.kitId)
      }
    }
    // Only the id is bound; the rest of the medicine is ignored.
    this.__deleteAdapterOfMedicine = object : EntityDeleteOrUpdateAdapter<Medicine>() {
      protected override fun createQuery(): String = "DELETE FROM `medicines` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Medicine) {
        statement.bindLong(1, entity.id)
      }
    }
    // __bindMedicine fills slots 1 to 17, and slot 18 is the id in WHERE. The row is found by its
    // id and rewritten in full; if no row matches, nothing changes.
    this.__updateAdapterOfMedicine = object : EntityDeleteOrUpdateAdapter<Medicine>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `medicines` SET `id` = ?,`cis` = ?,`productName` = ?,`nameAlias` = ?,`expDate` = ?,`packageOpenedDate` = ?,`prodFormNormName` = ?,`structure` = ?,`prodDNormName` = ?,`prodAmount` = ?,`doseType` = ?,`phKinetics` = ?,`recommendations` = ?,`storageConditions` = ?,`comment` = ?,`scanned` = ?,`verified` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Medicine) {
        __bindMedicine(statement, entity)
        statement.bindLong(18, entity.id)
      }
    }
  }

  /**
   * The slot order must follow the column list of both the insert and the update. Booleans go in
   * as 1 or 0 and doseType as its enum name. __readMedicines turns them back with != 0 and
   * DoseType.valueOf.
   */
  private fun __bindMedicine(statement: SQLiteStatement, entity: Medicine) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.cis)
    statement.bindText(3, entity.productName)
    statement.bindText(4, entity.nameAlias)
    statement.bindLong(5, entity.expDate)
    statement.bindLong(6, entity.packageOpenedDate)
    statement.bindText(7, entity.prodFormNormName)
    statement.bindText(8, entity.structure)
    statement.bindText(9, entity.prodDNormName)
    statement.bindDouble(10, entity.prodAmount)
    statement.bindText(11, entity.doseType.name)
    statement.bindText(12, entity.phKinetics)
    statement.bindText(13, entity.recommendations)
    statement.bindText(14, entity.storageConditions)
    statement.bindText(15, entity.comment)
    statement.bindLong(16, if (entity.scanned) 1L else 0L)
    statement.bindLong(17, if (entity.verified) 1L else 0L)
  }

  /**
   * Returns the rowid of the new row.
   */
  public override suspend fun insert(medicine: Medicine): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMedicine.insertAndReturnId(_connection, medicine)
    _result
  }

  public override suspend fun update(medicine: Medicine): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMedicine.handle(_connection, medicine)
  }

  public override suspend fun delete(medicine: Medicine): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMedicine.handle(_connection, medicine)
  }

  /**
   * Only adds rows; to replace a medicine's images, run deleteImages first.
   */
  public override suspend fun insertImages(images: Iterable<Image>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfImage.insert(_connection, images)
  }

  public override suspend fun insertKits(kits: Iterable<MedicineKit>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicineKit.insert(_connection, kits)
  }

  /**
   * Both delete calls clear every row of the medicine from their table through
   * __deleteByMedicineId.
   */
  public override suspend fun deleteImages(medicineId: Long): Unit = __deleteByMedicineId("DELETE FROM images WHERE medicineId = ?", medicineId)

  public override suspend fun deleteKits(medicineId: Long): Unit = __deleteByMedicineId("DELETE FROM medicines_kits WHERE medicineId = ?", medicineId)

  /**
   * Runs a write transaction that binds the id to the single placeholder and steps once. The
   * finally closes the statement even if binding or stepping throws.
   */
  private suspend fun __deleteByMedicineId(_sql: String, medicineId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, medicineId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getIdByCis(cis: String): Long? {
    val _sql: String = "SELECT id FROM medicines WHERE cis = ? LIMIT 1"
    // Runs read-only and outside a transaction. Column 0 is the only selected column, id. If
    // several rows share the cis, LIMIT 1 returns one of them; no match gives null.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, cis)
        if (_stmt.step()) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFlow(): Flow<List<MedicineFull>> {
    val _sql: String = "SELECT * FROM medicines"
    // The true argument runs each query in a transaction, so the medicines and their relation rows
    // are read together. The three table names make any write to them re-run the query.
    return createFlow(__db, true, arrayOf("images", "medicines_kits", "medicines")) { _connection ->
      __readMedicines(_connection, _connection.prepare(_sql))
    }
  }

  public override suspend fun getById(id: Long): MedicineFull? {
    val _sql: String = "SELECT * FROM medicines WHERE id = ?"
    // Runs read-only inside a transaction, like the flow. __readMedicines closes the statement,
    // and firstOrNull gives null when no row matched.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      _stmt.bindLong(1, id)
      __readMedicines(_connection, _stmt).firstOrNull()
    }
  }

  // Reads every row of the statement with its kits and images, then closes it
  private fun __readMedicines(_connection: SQLiteConnection, _stmt: SQLiteStatement): List<MedicineFull> {
    try {
      // Column indexes are resolved by name once; a missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCis: Int = getColumnIndexOrThrow(_stmt, "cis")
      val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "productName")
      val _columnIndexOfNameAlias: Int = getColumnIndexOrThrow(_stmt, "nameAlias")
      val _columnIndexOfExpDate: Int = getColumnIndexOrThrow(_stmt, "expDate")
      val _columnIndexOfPackageOpenedDate: Int = getColumnIndexOrThrow(_stmt, "packageOpenedDate")
      val _columnIndexOfProdFormNormName: Int = getColumnIndexOrThrow(_stmt, "prodFormNormName")
      val _columnIndexOfStructure: Int = getColumnIndexOrThrow(_stmt, "structure")
      val _columnIndexOfProdDNormName: Int = getColumnIndexOrThrow(_stmt, "prodDNormName")
      val _columnIndexOfProdAmount: Int = getColumnIndexOrThrow(_stmt, "prodAmount")
      val _columnIndexOfDoseType: Int = getColumnIndexOrThrow(_stmt, "doseType")
      val _columnIndexOfPhKinetics: Int = getColumnIndexOrThrow(_stmt, "phKinetics")
      val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
      val _columnIndexOfStorageConditions: Int = getColumnIndexOrThrow(_stmt, "storageConditions")
      val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
      val _columnIndexOfScanned: Int = getColumnIndexOrThrow(_stmt, "scanned")
      val _columnIndexOfVerified: Int = getColumnIndexOrThrow(_stmt, "verified")
      val _medicines: MutableList<Medicine> = mutableListOf<Medicine>()
      // The constructor arguments are positional and must match Medicine's field order.
      while (_stmt.step()) {
        _medicines.add(Medicine(
          _stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfCis), _stmt.getText(_columnIndexOfProductName),
          _stmt.getText(_columnIndexOfNameAlias), _stmt.getLong(_columnIndexOfExpDate), _stmt.getLong(_columnIndexOfPackageOpenedDate),
          _stmt.getText(_columnIndexOfProdFormNormName), _stmt.getText(_columnIndexOfStructure), _stmt.getText(_columnIndexOfProdDNormName),
          _stmt.getDouble(_columnIndexOfProdAmount), DoseType.valueOf(_stmt.getText(_columnIndexOfDoseType)),
          _stmt.getText(_columnIndexOfPhKinetics), _stmt.getText(_columnIndexOfRecommendations), _stmt.getText(_columnIndexOfStorageConditions),
          _stmt.getText(_columnIndexOfComment), _stmt.getLong(_columnIndexOfScanned).toInt() != 0, _stmt.getLong(_columnIndexOfVerified).toInt() != 0
        ))
      }
      // Every medicine first gets an empty list, so one without kits or images still has an entry.
      // The map's keys are then exactly the ids to query.
      val _collectionKits: LongSparseArray<MutableList<Long>> = LongSparseArray<MutableList<Long>>()
      val _collectionImages: LongSparseArray<MutableList<String>> = LongSparseArray<MutableList<String>>()
      for (_medicine in _medicines) {
        _collectionKits.put(_medicine.id, mutableListOf<Long>())
        _collectionImages.put(_medicine.id, mutableListOf<String>())
      }
      // Column 0 of each row is the value, and column 1 is the medicineId that picks its list.
      __fetchRelationship(_connection, "SELECT `kitId`,`medicineId` FROM `medicines_kits` WHERE `medicineId` IN (", _collectionKits) { it.getLong(0) }
      // ORDER BY position puts each medicine's images in position order, because rows are appended
      // as they are read.
      __fetchRelationship(_connection, "SELECT `image`,`medicineId` FROM `images` WHERE `medicineId` IN (", _collectionImages, " ORDER BY `position`") { it.getText(0) }
      // Results keep the order in which the medicines were read.
      return _medicines.map { MedicineFull(it, _collectionKits.get(it.id).orEmpty(), _collectionImages.get(it.id).orEmpty()) }
    } finally {
      _stmt.close()
    }
  }

  // Fills each list of the map with the first column of the rows whose second column is its key
  private fun <T> __fetchRelationship(_connection: SQLiteConnection, _select: String, _map: LongSparseArray<MutableList<T>>,
      _order: String = "", _read: (SQLiteStatement) -> T) {
    // With no medicines there are no keys to bind, so no query runs.
    if (_map.isEmpty()) {
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append(_select)
    // Adds one placeholder per key: for ids 3 and 7 the SQL ends in IN (?,?) followed by the order
    // clause.
    appendPlaceholders(_stringBuilder, _map.size())
    _stringBuilder.append(")").append(_order)
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    try {
      for (i in 0 until _map.size()) {
        // Placeholders count from 1, while keyAt counts from 0.
        _stmt.bindLong(i + 1, _map.keyAt(i))
      }
      while (_stmt.step()) {
        // A row whose medicineId has no list is skipped by the safe call.
        _map.get(_stmt.getLong(1))?.add(_read(_stmt))
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
