/*
 * Declares bulk insert and removal of all weekdays for one intake.
 */
package ru.cyvolor.homemedkit.data.dao

import ru.cyvolor.homemedkit.data.dto.IntakeDay

interface IntakeDayDAO {
    suspend fun insert(items: Iterable<IntakeDay>)
    suspend fun deleteByIntakeId(intakeId: Long)
}
