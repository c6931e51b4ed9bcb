package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.dto.Kit
import ru.cyvolor.homemedkit.dialogs.DraggableListState
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

// The contents of one kits-manager row: its title, the edit button and the drag handle with delete

fun kitHeadline(kit: Kit): @Composable () -> Unit = {
    Text(kit.title)
}

// Hidden while the rows are being reordered; opens the kit dialog on this kit
fun kitLeadingContent(
    orderingState: Boolean,
    kit: Kit,
    showDelegate: MutableState<Boolean>,
    kitDelegate: MutableState<Kit?>
): @Composable () -> Unit = {
    if (!orderingState) {
        // The kit is set before the dialog is shown, so the dialog opens on this row's kit.
        IconButton(onClick = { kitDelegate.value = kit; showDelegate.value = true }) {
            VectorIcon(R.drawable.vector_edit)
        }
    }
}

// Dragging the handle reorders the rows; the delete button is hidden meanwhile
fun kitTrailingContent(
    draggableState: DraggableListState,
    kit: Kit,
    onDelete: (Kit) -> Unit,
    orderingDelegate: MutableState<Boolean>
): @Composable () -> Unit = {
    Row {
        // Reads the shared flag itself, so the delete button hides on every row as soon as any
        // drag starts.
        if (!orderingDelegate.value) {
            IconButton(onClick = { onDelete(kit) }) {
                VectorIcon(R.drawable.vector_delete)
            }
        }
        VectorIcon(
            drawableId = R.drawable.vector_sort,
            modifier = Modifier.pointerInput(kit.kitId) {
                // End and cancel both finish the drag before clearing the flag, so the buttons
                // come back either way.
                detectDragGestures(
                    onDragStart = { orderingDelegate.value = true; draggableState.onDragStart(kit.kitId) },
                    onDragEnd = { draggableState.onDragEnd(); orderingDelegate.value = false },
                    onDragCancel = { draggableState.onDragEnd(); orderingDelegate.value = false },
                    onDrag = { change, amount -> change.consume(); draggableState.onDrag(amount.y) }
                )
            }
        )
    }
}
