/*
 * Declares medicine storage: a flow of the full list, lookups by id and by cis, and writes of the
 * medicine row. Images and kit links each have separate add and clear-all calls.
 */
package ru.cyvolor.homemedkit.data.dao

import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.Image
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.data.dto.MedicineKit
import ru.cyvolor.homemedkit.data.model.MedicineFull

interface MedicineDAO {
    fun getFlow(): Flow<List<MedicineFull>>
    /**
     * Returns null when no medicine has that id.
     */
    suspend fun getById(id: Long): MedicineFull?
    suspend fun getIdByCis(cis: String): Long?
    suspend fun insert(medicine: Medicine): Long
    suspend fun update(medicine: Medicine)
    suspend fun delete(medicine: Medicine)
    suspend fun insertImages(images: Iterable<Image>)
    suspend fun deleteImages(medicineId: Long)
    suspend fun insertKits(kits: Iterable<MedicineKit>)
    suspend fun deleteKits(medicineId: Long)
}
