/*
 * Holds prebuilt composable lambdas for the scanner screen: a snackbar, two icons and several text
 * labels. Each lambda is created once, when the object is first accessed, and can be passed
 * wherever matching composable content is expected. The ones typed with a RowScope receiver fit
 * content slots declared as RowScope.() -> Unit. Labels read string resources, so they follow the
 * current locale.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

/**
 * Заранее созданные composable-лямбды экрана сканера.
 */
object ComposableSingletons_ScannerScreenKt {

    /**
     * Uses the error container color pair, so any message shown through this lambda is styled as
     * an error.
     */
    internal val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
            containerColor = MaterialTheme.colorScheme.errorContainer
        )
    }

    /**
     * The tint is fixed to white rather than taken from the color scheme, so it stays the same in
     * light and dark themes.
     */
    internal val flashIconLambda: @Composable () -> Unit = {
        VectorIcon(drawableId = R.drawable.vector_flash, modifier = Modifier, tint = Color.White)
    }

    internal val exitTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.text_exit))
    }

    internal val grantTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.text_grant))
    }

    internal val yesTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.text_yes))
    }

    internal val noTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.text_no))
    }

    internal val infoIconLambda: @Composable () -> Unit = {
        VectorIcon(drawableId = R.drawable.vector_info)
    }

    internal val connectionErrorTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.text_connection_error))
    }

    /**
     * Only this label sets an explicit style (bodyLarge); the other texts use the surrounding
     * default style.
     */
    internal val manualAddTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.manual_add),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    internal val permissionGrantTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.text_permission_grant_full))
    }
}
