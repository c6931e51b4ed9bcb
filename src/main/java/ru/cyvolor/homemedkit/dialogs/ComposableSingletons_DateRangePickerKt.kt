/*
 * Holds the date range picker's two button labels as lambdas created once with the object, each
 * drawing one localized string.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R

// Contents of the date range picker's dialog buttons
internal object ComposableSingletons_DateRangePickerKt {
    /**
     * Every caller shares this one instance, which shows R.string.text_cancel.
     */
    internal val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_cancel)
        )
    }

    /**
     * Same shape as the cancel label, reading R.string.text_save.
     */
    internal val saveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_save)
        )
    }
}
