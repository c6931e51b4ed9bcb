package ru.cyvolor.homemedkit.data.dto

import java.time.DayOfWeek

// Row of `intake_days`
data class IntakeDay(val intakeId: Long, val day: DayOfWeek)
