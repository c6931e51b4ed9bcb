/*
 * Adapts a SettingsViewModel into a no-argument function whose every call runs toggleExport.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

internal class ToggleExportReference(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.toggleExport()
}
