package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

/**
 * Another entry point that triggers togglePermissions from a no-argument callback.
 */
internal class SettingsScreenSettingsScreenClosure7x1x1(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.togglePermissions()
}
