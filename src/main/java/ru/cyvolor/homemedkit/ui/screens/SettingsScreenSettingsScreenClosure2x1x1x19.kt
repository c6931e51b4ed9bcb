package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

/**
 * Adapts togglePermissions to a no-argument callback for this settings entry.
 */
internal class SettingsScreenSettingsScreenClosure2x1x1x19(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.togglePermissions()
}
