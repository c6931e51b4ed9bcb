package ru.cyvolor.homemedkit.utils.enums

import ru.cyvolor.homemedkit.R

// The top-level pages; one of them is the start page
enum class Page(val title: Int) {
    /**
     * Stored by constant name; renaming one sends the start page back to MEDICINES.
     */
    MEDICINES(R.string.page_medicines),
    INTAKES(R.string.page_intakes),
    SETTINGS(R.string.page_settings)
}
