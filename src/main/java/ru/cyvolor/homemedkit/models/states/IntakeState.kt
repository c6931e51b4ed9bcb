/*
 * Holds the intake form as the screen edits it; numbers stay as typed strings until
 * IntakeViewModel parses them when saving.
 */
package ru.cyvolor.homemedkit.models.states

import java.time.DayOfWeek
import ru.cyvolor.homemedkit.data.model.MedicineIntake
import ru.cyvolor.homemedkit.utils.enums.SchemaType

// One time of day of an intake and the amount taken then, as typed
data class IntakeTimeState(val time: String = "", val amount: String = "")

/**
 * adding stays true until the intake is stored, and editing decides whether the controls are
 * enabled. times starts with one empty entry, and a foodType of -1 means no food rule was picked.
 */
data class IntakeState(
    val intakeId: Long = 0L,
    val medicineId: Long = 0L,
    val medicine: MedicineIntake? = null,
    val images: List<String> = emptyList(),
    val amount: String = "",
    val interval: String = "",
    val period: String = "",
    val startDate: String = "",
    val finalDate: String = "",
    val schemaType: SchemaType = SchemaType.INDEFINITELY,
    val days: List<DayOfWeek> = emptyList(),
    val foodType: Int = -1,
    val times: List<IntakeTimeState> = listOf(IntakeTimeState()),
    val sameAmount: Boolean = true,
    val fullScreen: Boolean = false,
    val noSound: Boolean = false,
    val preAlarm: Boolean = false,
    val cancellable: Boolean = true,
    val adding: Boolean = true,
    val editing: Boolean = true
)
