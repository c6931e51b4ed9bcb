package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

/**
 * Adapts toggleExport on the view model to a no-argument callback.
 */
internal class SettingsScreenSettingsScreenClosure2x1x1x20(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.toggleExport()
}
