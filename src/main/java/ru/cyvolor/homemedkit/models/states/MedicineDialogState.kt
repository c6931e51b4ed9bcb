package ru.cyvolor.homemedkit.models.states

// The dialog the medicine screen shows over its content
enum class MedicineDialogState { PictureGrid, ExpDate, PackageDate, Delete, NotSaved }
