/*
 * Adapts a SettingsViewModel into a no-argument function whose every call runs toggleClearing.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

internal class ToggleClearingReference(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() = receiver.toggleClearing()
}
