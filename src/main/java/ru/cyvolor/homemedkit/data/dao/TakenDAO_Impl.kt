/*
 * TakenDAO declares no queries, so this implementation only holds the database and needs no type
 * converters.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "unused")
public class TakenDAO_Impl(
  private val __db: RoomDatabase,
) : TakenDAO {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
