/*
 * Adapts a Preferences object into a (Theme) -> Unit that forwards each Theme to setTheme.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.utils.Preferences
import ru.cyvolor.homemedkit.utils.enums.Theme

internal class SetThemeReference(private val receiver: Preferences) : (Theme) -> Unit {
    override fun invoke(theme: Theme) = receiver.setTheme(theme)
}
