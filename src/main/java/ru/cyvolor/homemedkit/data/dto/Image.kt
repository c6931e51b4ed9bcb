package ru.cyvolor.homemedkit.data.dto

// Row of `images`: the file name of a picture in the app's files
data class Image(val id: Long = 0L, val medicineId: Long, val position: Int, val image: String)
