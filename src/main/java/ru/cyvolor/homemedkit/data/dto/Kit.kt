package ru.cyvolor.homemedkit.data.dto

// Row of `kits`; position is the place in the user's order
data class Kit(val kitId: Long = 0L, val title: String = "", val position: Long = 0L)
