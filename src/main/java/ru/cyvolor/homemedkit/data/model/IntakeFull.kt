/*
 * Holds one intake with what its screen needs: the intake fields, a summary of its medicine, its
 * weekdays, its times with amounts, and its images as strings.
 */
package ru.cyvolor.homemedkit.data.model

import java.time.DayOfWeek
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.utils.enums.SchemaType

data class IntakeFull(
    val intakeId: Long,
    val medicineId: Long,
    val interval: Int,
    val foodType: Int,
    val period: Int,
    val startDate: String,
    val finalDate: String,
    val schemaType: SchemaType,
    val sameAmount: Boolean,
    val fullScreen: Boolean,
    val noSound: Boolean,
    val preAlarm: Boolean,
    val cancellable: Boolean,
    val medicine: MedicineIntake,
    val days: List<DayOfWeek>,
    val pickedTime: List<IntakeTime>,
    val images: List<String>
)
