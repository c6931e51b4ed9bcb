package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

/**
 * Adapts togglePermissions to a no-argument callback, for the permissions entry and its dialog.
 */
internal class TogglePermissionsReference(private val receiver: SettingsViewModel) : () -> Unit {
    /**
     * The entry, the dialog's dismiss and its OK button all use this toggle.
     */
    override fun invoke() = receiver.togglePermissions()
}
