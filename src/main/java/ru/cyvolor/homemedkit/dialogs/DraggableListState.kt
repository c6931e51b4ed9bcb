/*
 * Tracks one drag-to-reorder gesture on a keyed lazy list and turns it into index moves and row
 * translations. onDragStart finds the touched row by key, onDrag adds finger movement to a running
 * delta and calls onMove whenever the row's middle enters a neighbour, and onDragEnd calls onDrop
 * and animates the released row back. Offsets are read from listState.layoutInfo on every call, so
 * they follow the list as it lays out again after each move.
 */
package ru.cyvolor.homemedkit.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drag-to-reorder state of a lazy list whose items are keyed. The dragged item follows the finger
 * (draggingItemOffset); crossing the middle of a neighbour moves it there through onMove. After the
 * drop the item slides back into its slot (previousItemOffset) while previousIndexOfDraggedItem
 * keeps it raised.
 */
class DraggableListState(
    val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit,
    private val onDrop: () -> Unit
) {
    /**
     * Index of the row under the finger, or null when no drag runs; after each move it becomes the
     * target's index.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    var previousIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    val previousItemOffset = Animatable(0f)

    private var draggingItemDraggedDelta by mutableFloatStateOf(0f)
    /**
     * Layout offset of the row when the drag began; the finger position is this plus the delta,
     * wherever the row has been moved to since.
     */
    private var draggingItemInitialOffset by mutableStateOf(0)

    /**
     * Null while no drag runs or while the dragged row is scrolled out of the visible items;
     * draggingItemOffset is then 0, and onDrag only adds to the delta.
     */
    private val draggingItemInfo: LazyListItemInfo?
        get() = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    /**
     * Finger position minus where the row is laid out now. Example: a row starting at 100, dragged
     * +50 and laid out again at 160 after a move, gets 100 + 50 - 160 = -10.
     */
    val draggingItemOffset: Float
        get() = draggingItemInfo?.let { draggingItemInitialOffset + draggingItemDraggedDelta - it.offset } ?: 0f

    fun onDragStart(key: Any) {
        // A key that is not among the visible rows starts no drag.
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }?.let {
            draggingItemIndex = it.index
            draggingItemInitialOffset = it.offset
            draggingItemDraggedDelta = 0f
        }
    }

    fun onDrag(delta: Float) {
        draggingItemDraggedDelta += delta
        val dragging = draggingItemInfo ?: return
        val start = draggingItemInitialOffset + draggingItemDraggedDelta
        // Example: a row at 100 with height 60, dragged +50, has its middle at 180; a neighbour at
        // 160 with height 60 covers 160..220 and becomes the target.
        val middle = start + dragging.size / 2f
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != dragging.index && middle.toInt() in it.offset..(it.offset + it.size)
        } ?: return
        // onMove has to reorder the data so that the dragged row is laid out at the target index;
        // draggingItemIndex is set to that index on the assumption that it did.
        onMove(dragging.index, target.index)
        draggingItemIndex = target.index
    }

    fun onDragEnd() {
        val index = draggingItemIndex ?: return
        // Read before the index is cleared, because draggingItemOffset falls to 0 once no row is
        // dragged.
        val offset = draggingItemOffset
        previousIndexOfDraggedItem = index
        draggingItemIndex = null
        draggingItemDraggedDelta = 0f
        onDrop()
        scope.launch {
            // Snapping first starts the slide at the exact release position;
            // previousIndexOfDraggedItem is cleared only after animateTo returns.
            previousItemOffset.snapTo(offset)
            previousItemOffset.animateTo(0f)
            previousIndexOfDraggedItem = null
        }
    }
}
