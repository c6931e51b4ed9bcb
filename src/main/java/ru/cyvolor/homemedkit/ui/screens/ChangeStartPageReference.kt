/*
 * Adapts a SettingsViewModel into a (Page) -> Unit that forwards each chosen Page to
 * changeStartPage unchanged.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel
import ru.cyvolor.homemedkit.utils.enums.Page

internal class ChangeStartPageReference(private val receiver: SettingsViewModel) : (Page) -> Unit {
    override fun invoke(page: Page) = receiver.changeStartPage(page)
}
