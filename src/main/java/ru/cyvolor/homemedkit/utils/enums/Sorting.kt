/*
 * Stored by constant name, so renaming a constant makes a saved choice fall back to IN_NAME.
 */
package ru.cyvolor.homemedkit.utils.enums

import ru.cyvolor.homemedkit.R

// Orders of the medicines list
enum class Sorting(val title: Int) {
    IN_NAME(R.string.sorting_a_z),
    FROM_NAME(R.string.sorting_z_a),
    IN_DATE(R.string.sorting_date_asc),
    FROM_DATE(R.string.sorting_date_desc)
}
