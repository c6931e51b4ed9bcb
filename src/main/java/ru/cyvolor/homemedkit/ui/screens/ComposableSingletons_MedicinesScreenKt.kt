/*
 * Holds ready-made composable lambdas for the medicines screen: icons drawn by VectorIcon from
 * drawable resources, and text labels read from string resources. Each is a val of one object, so
 * every use gets the same lambda instance.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

internal object ComposableSingletons_MedicinesScreenKt {
    internal val sortIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_sort)
    }

    /**
     * Uses a BoxScope receiver, so it only fits content slots typed BoxScope.() -> Unit, unlike
     * the plain icon lambdas.
     */
    internal val filterIcon: @Composable BoxScope.() -> Unit = {
        VectorIcon(R.drawable.vector_filter)
    }

    internal val scannerIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_scanner)
    }

    internal val editIcon: @Composable () -> Unit = {
        VectorIcon(R.drawable.vector_edit)
    }

    /**
     * The RowScope receiver matches content slots typed RowScope.() -> Unit, as is the case for
     * noButton.
     */
    internal val yesButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.text_yes))
    }

    internal val noButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.text_no))
    }

    internal val exitAppText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_exit_app),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
