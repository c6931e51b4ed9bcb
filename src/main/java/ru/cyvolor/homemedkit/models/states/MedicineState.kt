/*
 * Holds one medicine as the medicine screen edits it: the stored fields plus the kits it belongs
 * to, its picture names and the dialog shown on top.
 */
package ru.cyvolor.homemedkit.models.states

import ru.cyvolor.homemedkit.utils.enums.DoseType

/**
 * expDate and packageOpenedDate are epoch milliseconds, with -1 meaning not set; an id of 0 means
 * the medicine is not stored yet.
 */
data class MedicineState(
    val id: Long = 0L,
    val cis: String = "",
    val productName: String = "",
    val nameAlias: String = "",
    val expDate: Long = -1L,
    val packageOpenedDate: Long = -1L,
    val prodFormNormName: String = "",
    val structure: String = "",
    val prodDNormName: String = "",
    val prodAmount: String = "",
    val doseType: DoseType = DoseType.UNKNOWN,
    val phKinetics: String = "",
    val recommendations: String = "",
    val storageConditions: String = "",
    val comment: String = "",
    val scanned: Boolean = false,
    val verified: Boolean = false,
    val kits: List<Long> = emptyList(),
    val images: List<String> = emptyList(),
    val dialogState: MedicineDialogState? = null
)
