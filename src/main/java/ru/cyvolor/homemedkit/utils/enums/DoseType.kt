/*
 * Dose units; MedicineLookup maps any doseType name it cannot match to UNKNOWN.
 */
package ru.cyvolor.homemedkit.utils.enums

enum class DoseType { LITERS, PIECES, SACHETS, MILLIGRAMS, MILLILITERS, GRAMS, RATIO, UNITS, UNKNOWN }
