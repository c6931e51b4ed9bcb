/*
 * Supplies the month/year picker with two fixed-size arrow icons and two localized button labels,
 * each a lambda created once with the object.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

// Navigation arrows and dialog button contents of the month/year picker
internal object ComposableSingletons_MonthYearPickerDialogKt {
    /**
     * Draws the left arrow through VectorIcon at 36 dp, and takes no RowScope receiver, so it fits
     * any composable slot.
     */
    internal val previousYearIcon: @Composable () -> Unit = {
        VectorIcon(
            drawableId = R.drawable.vector_keyboard_arrow_left,
            modifier = Modifier.size(36.dp)
        )
    }

    /**
     * Mirrors the previous-year icon with the right arrow drawable and the same 36 dp size.
     */
    internal val nextYearIcon: @Composable () -> Unit = {
        VectorIcon(
            drawableId = R.drawable.vector_keyboard_arrow_right,
            modifier = Modifier.size(36.dp)
        )
    }

    /**
     * Unlike the icons, this label takes a RowScope receiver.
     */
    internal val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_cancel)
        )
    }

    /**
     * Shows R.string.text_save.
     */
    internal val saveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.text_save)
        )
    }
}
