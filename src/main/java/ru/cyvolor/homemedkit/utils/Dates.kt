/*
 * Shared date formatters and the zone used to turn epoch milliseconds into dates.
 */
package ru.cyvolor.homemedkit.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val FORMAT_DD_MM_YYYY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
val FORMAT_MM_YYYY: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.yyyy")
/**
 * Read once when first used, so a later change of the device's zone is not seen.
 */
val ZONE: ZoneId = ZoneId.systemDefault()

/**
 * Local time in ZONE; pickedDate uses UTC instead, so the picked day does not shift by the zone
 * offset.
 */
fun getDateTime(millis: Long): ZonedDateTime = Instant.ofEpochMilli(millis).atZone(ZONE)

// The day that a material3 date picker's UTC-midnight milliseconds stand for
fun pickedDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate()
