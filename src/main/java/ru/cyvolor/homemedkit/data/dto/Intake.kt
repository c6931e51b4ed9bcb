package ru.cyvolor.homemedkit.data.dto

import ru.cyvolor.homemedkit.utils.enums.SchemaType

// Row of `intakes`; dates are dd.MM.yyyy text
data class Intake(
    val intakeId: Long = 0L,
    val medicineId: Long = 0L,
    val interval: Int = 0,
    val foodType: Int = -1,
    val period: Int = 0,
    val startDate: String = "",
    val finalDate: String = "",
    val schemaType: SchemaType = SchemaType.INDEFINITELY,
    val sameAmount: Boolean = true,
    val fullScreen: Boolean = false,
    val noSound: Boolean = false,
    val preAlarm: Boolean = false,
    val cancellable: Boolean = true
)
