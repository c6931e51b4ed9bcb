/*
 * Adapts a SettingsViewModel into a (Boolean) -> Unit that forwards each flag to
 * changeExpirationCheck.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

internal class ChangeExpirationCheckReference(private val receiver: SettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(check: Boolean) = receiver.changeExpirationCheck(check)
}
