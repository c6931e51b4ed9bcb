/*
 * Lists every edit the intake form can make; IntakeViewModel.onEvent applies each one to
 * IntakeState as a new copy.
 */
package ru.cyvolor.homemedkit.models.events

import java.time.DayOfWeek
import ru.cyvolor.homemedkit.utils.enums.SchemaType

sealed interface IntakeEvent {
    // The amount of every time (index -1) or of the time at the index
    data class SetAmount(val amount: String, val index: Int = -1) : IntakeEvent
    data class SetInterval(val interval: String) : IntakeEvent
    data class SetPeriod(val period: String) : IntakeEvent
    data class SetRange(val startDate: String, val finalDate: String) : IntakeEvent
    data class SetSchemaType(val schemaType: SchemaType) : IntakeEvent
    /**
     * Adds the day if it is absent and removes it if it is present.
     */
    data class ToggleDay(val day: DayOfWeek) : IntakeEvent
    /**
     * 0, 1 or 2, as the chip chosen on the screen; -1 means none.
     */
    data class SetFoodType(val foodType: Int) : IntakeEvent
    /**
     * index points into IntakeState.times.
     */
    data class SetTime(val time: String, val index: Int) : IntakeEvent
    /**
     * Resizes times to count, keeping the existing entries and padding with empty ones.
     */
    data class SetTimesCount(val count: Int) : IntakeEvent
    data class SetSameAmount(val sameAmount: Boolean) : IntakeEvent
    data class SetFullScreen(val fullScreen: Boolean) : IntakeEvent
    data class SetNoSound(val noSound: Boolean) : IntakeEvent
    data class SetPreAlarm(val preAlarm: Boolean) : IntakeEvent
    data class SetCancellable(val cancellable: Boolean) : IntakeEvent
}
