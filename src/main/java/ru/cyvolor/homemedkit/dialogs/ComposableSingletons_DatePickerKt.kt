/*
 * Keeps the date picker's cancel and save labels as lambdas built once, each rendering one string
 * resource as Text.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R

// Contents of the date picker's dialog buttons
internal object ComposableSingletons_DatePickerKt {
    /**
     * The RowScope receiver lets this lambda fill a button's content slot directly.
     */
    internal val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_cancel)
        )
    }

    /**
     * Reads R.string.text_save, resolved for the current locale.
     */
    internal val saveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_save)
        )
    }
}
