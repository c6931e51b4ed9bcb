package ru.cyvolor.homemedkit.utils.enums

enum class SchemaType { INDEFINITELY, BY_DAYS, PERSONAL }
