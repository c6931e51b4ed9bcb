/*
 * Draws one kit entry of a lazy list by index, choosing its modifier from DraggableListState. The
 * dragged index and its previous index get a raised z-order and a state-driven graphics layer,
 * while every other row gets only the list's placement animation. The three MutableState holders
 * are handed to the content builders, which share them with the rest of the screen.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.dialogs.DraggableListState

class KitRow(
    private val items: List<Kit>,
    private val state: DraggableListState,
    private val orderingDelegate: MutableState<Boolean>,
    private val showDelegate: MutableState<Boolean>,
    private val kitDelegate: MutableState<Kit?>,
    private val draggableState: DraggableListState,
    private val onDelete: (Kit) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into items, since an index past the end throws.
        val kit = items[i]

        // The dragged item and the one it just left are drawn above the others
        val modifier = when (i) {
            state.draggingItemIndex -> {
                Modifier
                    .zIndex(1f)
                    .graphicsLayer(
                        remember(state) {
                            // remember keyed on state keeps one layer object per
                            // DraggableListState across recompositions instead of allocating a new
                            // one each time.
                            DraggedKitLayer(state)
                        }
                    )
            }
            state.previousIndexOfDraggedItem -> {
                Modifier
                    .zIndex(1f)
                    .graphicsLayer(
                        remember(state) {
                            DroppedKitLayer(state)
                        }
                    )

            }
            else -> {
                // animateItem is a LazyItemScope extension, hence the with(scope). Null fade specs
                // leave only the placement animation.
                with(scope) {
                    Modifier.animateItem(
                        fadeInSpec = null,
                        fadeOutSpec = null
                    )
                }
            }
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Reading the value during composition makes a change to the ordering flag recompose
            // this row.
            val orderingState = orderingDelegate.value
            ListItem(
                headlineContent = kitHeadline(kit),
                leadingContent = kitLeadingContent(
                    orderingState,
                    kit,
                    showDelegate,
                    kitDelegate
                ),
                trailingContent = kitTrailingContent(
                    draggableState,
                    kit,
                    onDelete,
                    orderingDelegate
                )
            )
            // Only kits with a position above zero get a divider, so a kit at position 0 has none.
            if (kit.position > 0L) {
                HorizontalDivider()
            }
        }
    }
}
