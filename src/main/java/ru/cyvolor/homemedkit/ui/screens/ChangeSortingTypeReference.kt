/*
 * Adapts a SettingsViewModel into a (Sorting) -> Unit that forwards each chosen Sorting value to
 * changeSortingType.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel
import ru.cyvolor.homemedkit.utils.enums.Sorting

internal class ChangeSortingTypeReference(private val receiver: SettingsViewModel) : (Sorting) -> Unit {
    override fun invoke(sort: Sorting) = receiver.changeSortingType(sort)
}
