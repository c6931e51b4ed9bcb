/*
 * Holds which settings panels are open and the path of the last export.
 */
package ru.cyvolor.homemedkit.models.states

data class SettingsState(
    val showKits: Boolean = false,
    val showPermissions: Boolean = false,
    val showExport: Boolean = false,
    val showFixing: Boolean = false,
    val showClearing: Boolean = false,
    // Where the last export was written
    val exportedTo: String = ""
)
