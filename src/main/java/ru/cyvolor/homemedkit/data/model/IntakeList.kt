/*
 * One row of the intakes list: names, final date, images, weekdays and times for display.
 */
package ru.cyvolor.homemedkit.data.model

import java.time.DayOfWeek

data class IntakeList(
    val intakeId: Long,
    val medicineId: Long,
    val productName: String,
    val nameAlias: String,
    val finalDate: String,
    val image: List<String>,
    val days: List<DayOfWeek>,
    val time: List<String>
)
