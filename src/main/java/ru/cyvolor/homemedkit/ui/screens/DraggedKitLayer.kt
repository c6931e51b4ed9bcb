package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope
import ru.cyvolor.homemedkit.dialogs.DraggableListState

// graphicsLayer block of the dragged kit row: it follows the finger
class DraggedKitLayer(
    private val state: DraggableListState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Only translationY is set, so the row moves vertically by exactly draggingItemOffset
        // pixels while every other layer property keeps its default.
        scope.translationY = state.draggingItemOffset
    }
}
