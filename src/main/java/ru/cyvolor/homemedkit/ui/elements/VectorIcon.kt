package ru.cyvolor.homemedkit.ui.elements

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

/**
 * An icon from a drawable resource; its description is the resource's name. Without a tint the
 * drawable keeps its own colours.
 */
@Composable
fun VectorIcon(drawableId: Int, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    // getResourceEntryName gives the bare name without package or type. An id that is not a
    // resource throws Resources.NotFoundException.
    Icon(
        painter = painterResource(drawableId),
        contentDescription = LocalContext.current.resources.getResourceEntryName(drawableId),
        modifier = modifier,
        tint = tint
    )
}
