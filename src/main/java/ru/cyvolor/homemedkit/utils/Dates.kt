package ru.cyvolor.homemedkit.utils

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val FORMAT_DD_MM_YYYY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
val FORMAT_MM_YYYY: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.yyyy")
val ZONE: ZoneId = ZoneId.systemDefault()

fun getDateTime(millis: Long): ZonedDateTime = Instant.ofEpochMilli(millis).atZone(ZONE)
