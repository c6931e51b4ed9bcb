package ru.cyvolor.homemedkit.data.dto

import ru.cyvolor.homemedkit.utils.enums.DoseType

// Row of `medicines`; dates are epoch milliseconds, -1 when unknown
data class Medicine(
    val id: Long = 0L,
    val cis: String = "",
    val productName: String = "",
    val nameAlias: String = "",
    val expDate: Long = -1L,
    val packageOpenedDate: Long = -1L,
    val prodFormNormName: String = "",
    val structure: String = "",
    val prodDNormName: String = "",
    val prodAmount: Double = 0.0,
    val doseType: DoseType = DoseType.UNKNOWN,
    val phKinetics: String = "",
    val recommendations: String = "",
    val storageConditions: String = "",
    val comment: String = "",
    val scanned: Boolean = false,
    val verified: Boolean = false
)
