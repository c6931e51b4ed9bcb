/*
 * Declares intake storage: an intake row, its times of day with amounts, a searchable list flow,
 * and one full intake by id.
 */
package ru.cyvolor.homemedkit.data.dao

import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.model.IntakeFull
import ru.cyvolor.homemedkit.data.model.IntakeList

interface IntakeDAO {
    suspend fun insert(item: Intake): Long
    suspend fun insert(items: Iterable<Intake>)
    suspend fun addIntakeTime(intakeTime: IntakeTime): Long
    suspend fun delete(item: Intake)
    suspend fun update(item: Intake)
    fun getFlow(searchQuery: String): Flow<List<IntakeList>>
    /**
     * Returns null when no intake has that id.
     */
    suspend fun getById(intakeId: Long): IntakeFull?
    suspend fun deleteIntakeTime(intakeId: Long)
}
