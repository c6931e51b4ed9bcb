package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.utils.Preferences
import ru.cyvolor.homemedkit.utils.enums.Theme

/**
 * Forwards the chosen theme straight to the preferences store.
 */
internal class SettingsScreenSettingsScreenClosure2x1x1x14x1x1(private val receiver: Preferences) : (Theme) -> Unit {
    override fun invoke(theme: Theme) = receiver.setTheme(theme)
}
