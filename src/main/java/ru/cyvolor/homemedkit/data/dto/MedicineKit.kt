package ru.cyvolor.homemedkit.data.dto

// Row of `medicines_kits`
data class MedicineKit(val medicineId: Long, val kitId: Long)
