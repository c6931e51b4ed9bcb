/*
 * Holds ready-made composable lambdas as properties of one object, so each slot is created once
 * and the same instance can be reused. Text slots resolve string resources during composition, so
 * they follow the current locale. Icon slots draw vector drawables through VectorIcon.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

// Shared composable content slots used by the medicine screen.
internal object ComposableSingletons_MedicineScreenKt {
    /**
     * Emits no UI when invoked, as do the other empty lambdas below.
     */
    internal val `lambda$881056370`: @Composable () -> Unit = {}

    /**
     * Colors come from MaterialTheme's error container pair at composition time, so the snackbar
     * follows whichever color scheme is active.
     */
    internal val errorSnackbar: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it,
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
        )
    }

    internal val updateText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_update),
        )
    }

    internal val refreshIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_refresh)
    }

    /**
     * The TextFieldLabelScope receiver means this lambda can only be supplied where a text field
     * expects a label.
     */
    internal val productNameLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_medicine_product_name),
        )
    }

    /**
     * The RowScope receiver matches a button's content slot, as with exitButton and stayButton
     * below.
     */
    internal val saveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_save),
        )
    }

    internal val imagesTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_images),
        )
    }

    internal val `lambda$587732247`: @Composable () -> Unit = {}

    internal val deleteIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_delete)
    }

    internal val `lambda$2049919594`: @Composable () -> Unit = {}

    internal val `lambda$-846094100`: @Composable () -> Unit = {}

    internal val setImageText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_set_image),
        )
    }

    /**
     * A fixed white tint with a plain Modifier makes these icons ignore the theme's content color.
     */
    internal val cameraBackIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_arrow_back, Modifier, Color.White)
    }

    internal val flashIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_flash, Modifier, Color.White)
    }

    internal val exitButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_exit),
        )
    }

    internal val stayButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_stay),
        )
    }

    /**
     * Only this text slot sets bodyLarge explicitly; the other text slots keep the surrounding
     * style.
     */
    internal val notSavedText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_not_saved_medicine),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
