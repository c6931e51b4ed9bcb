/*
 * Holds the time picker's save and cancel button labels, each a lambda showing one string resource
 * as Text.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R

// Contents of the time picker's dialog buttons
internal object ComposableSingletons_TimePickerDialogKt {
    /**
     * Shows R.string.text_save inside the button's row.
     */
    internal val saveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_save)
        )
    }

    /**
     * Shows R.string.text_cancel.
     */
    internal val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_cancel)
        )
    }
}
