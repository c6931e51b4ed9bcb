package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope
import ru.cyvolor.homemedkit.dialogs.DraggableListState

// graphicsLayer block of the kit row just dropped: it slides back into its slot
class DroppedKitLayer(
    private val state: DraggableListState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // previousItemOffset.value is read each time the layer block runs, so the row's vertical
        // shift follows that value.
        scope.translationY = state.previousItemOffset.value
    }
}
