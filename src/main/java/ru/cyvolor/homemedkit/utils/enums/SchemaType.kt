/*
 * Schema kinds, each carrying the string resource id of its displayed title.
 */
package ru.cyvolor.homemedkit.utils.enums

import ru.cyvolor.homemedkit.R

enum class SchemaType(val title: Int) {
    INDEFINITELY(R.string.schema_indefinitely),
    BY_DAYS(R.string.schema_by_days),
    PERSONAL(R.string.schema_personal)
}
