/*
 * Converts between the stored medicine models and the editable MedicineState, plus a list append
 * helper.
 */
package ru.cyvolor.homemedkit.utils.extensions

import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.data.model.MedicineFull
import ru.cyvolor.homemedkit.models.states.MedicineState

/**
 * Returns a new list with item at the end; the receiver stays as it was.
 */
infix fun <T> List<T>.concat(item: T): List<T> = this + item

/**
 * prodAmount 0.0 becomes an empty field, and 2.5 becomes "2.5"; kits and images come from
 * MedicineFull.
 */
fun MedicineFull.toState(): MedicineState = with(medicine) {
    MedicineState(
        id = id, cis = cis, productName = productName, nameAlias = nameAlias, expDate = expDate,
        packageOpenedDate = packageOpenedDate, prodFormNormName = prodFormNormName, structure = structure,
        prodDNormName = prodDNormName, prodAmount = if (prodAmount == 0.0) "" else prodAmount.toString(),
        doseType = doseType, phKinetics = phKinetics, recommendations = recommendations,
        storageConditions = storageConditions, comment = comment, scanned = scanned, verified = verified,
        kits = kits, images = images
    )
}

/**
 * Reverse of toState: any text that is not a number, the empty field included, becomes 0.0. kits
 * and images are not passed to Medicine.
 */
fun MedicineState.toMedicine(): Medicine = Medicine(
    id = id, cis = cis, productName = productName, nameAlias = nameAlias, expDate = expDate,
    packageOpenedDate = packageOpenedDate, prodFormNormName = prodFormNormName, structure = structure,
    prodDNormName = prodDNormName, prodAmount = prodAmount.toDoubleOrNull() ?: 0.0, doseType = doseType,
    phKinetics = phKinetics, recommendations = recommendations, storageConditions = storageConditions,
    comment = comment, scanned = scanned, verified = verified
)
