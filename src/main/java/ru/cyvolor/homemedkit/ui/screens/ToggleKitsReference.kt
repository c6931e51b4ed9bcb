/*
 * Adapts a SettingsViewModel into a no-argument function whose every call runs toggleKits.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

internal class ToggleKitsReference(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.toggleKits()
}
