package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

/**
 * Also triggers togglePermissions, from a separate no-argument callback.
 */
internal class SettingsScreenSettingsScreenClosure7x2x1(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.togglePermissions()
}
