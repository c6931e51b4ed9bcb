package ru.cyvolor.homemedkit.data.model

import ru.cyvolor.homemedkit.data.dto.Medicine

// A medicine with the ids of its kits and its image file names in position order
data class MedicineFull(
    val medicine: Medicine,
    val kits: List<Long>,
    val images: List<String>
)
