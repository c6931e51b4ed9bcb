package ru.cyvolor.homemedkit.data.dao

import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.Kit

interface KitDAO {
    /**
     * Kits in position order; the flow emits again on every change to kits.
     */
    fun getFlow(): Flow<List<Kit>>
    suspend fun insert(kit: Kit): Long
    suspend fun update(kits: Iterable<Kit>)
    suspend fun delete(kit: Kit)
}
