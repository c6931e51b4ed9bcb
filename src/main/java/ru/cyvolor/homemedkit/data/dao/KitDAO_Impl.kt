/*
 * Stores kits in the kits table through SQLite statements. Inserts, updates and deletes use entity
 * adapters built once in init, and they run as write transactions. getFlow runs its query inside a
 * Room flow that watches the kits table, so every change to kits yields a fresh list sorted by
 * position.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.Kit

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName")
public class KitDAO_Impl(
  __db: RoomDatabase,
) : KitDAO {
  private val __db: RoomDatabase

  private val __insertAdapterOfKit: EntityInsertAdapter<Kit>

  private val __deleteAdapterOfKit: EntityDeleteOrUpdateAdapter<Kit>

  private val __updateAdapterOfKit: EntityDeleteOrUpdateAdapter<Kit>
  init {
    this.__db = __db
    // nullif turns kitId 0 into NULL so SQLite picks the id. For example, Kit(0, "First", 1) gets
    // a new rowid, and insert returns that rowid. A nonzero kitId is inserted as given, and OR
    // ABORT fails if that id clashes.
    this.__insertAdapterOfKit = object : EntityInsertAdapter<Kit>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `kits` (`kitId`,`title`,`position`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Kit) {
        statement.bindLong(1, entity.kitId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.position)
      }
    }
    // Deletes by kitId only; title and position are ignored.
    this.__deleteAdapterOfKit = object : EntityDeleteOrUpdateAdapter<Kit>() {
      protected override fun createQuery(): String = "DELETE FROM `kits` WHERE `kitId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Kit) {
        statement.bindLong(1, entity.kitId)
      }
    }
    // Matches on kitId, bound as the fourth slot, and rewrites all three columns; a kit whose id
    // has no row changes nothing.
    this.__updateAdapterOfKit = object : EntityDeleteOrUpdateAdapter<Kit>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `kits` SET `kitId` = ?,`title` = ?,`position` = ? WHERE `kitId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Kit) {
        statement.bindLong(1, entity.kitId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.position)
        statement.bindLong(4, entity.kitId)
      }
    }
  }

  public override suspend fun insert(kit: Kit): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfKit.insertAndReturnId(_connection, kit)
    _result
  }

  /**
   * Each kit is updated in turn within one transaction, so a reorder of several kits lands all at
   * once.
   */
  public override suspend fun update(kits: Iterable<Kit>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfKit.handleMultiple(_connection, kits)
  }

  public override suspend fun delete(kit: Kit): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfKit.handle(_connection, kit)
  }

  public override fun getFlow(): Flow<List<Kit>> {
    val _sql: String = "SELECT * FROM kits ORDER BY position"
    // The query re-runs after every write to kits and emits the new list.
    return createFlow(__db, false, arrayOf("kits")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws.
        val _columnIndexOfKitId: Int = getColumnIndexOrThrow(_stmt, "kitId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<Kit> = mutableListOf<Kit>()
        while (_stmt.step()) {
          _result.add(Kit(_stmt.getLong(_columnIndexOfKitId), _stmt.getText(_columnIndexOfTitle), _stmt.getLong(_columnIndexOfPosition)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
