/*
 * Lists the edits that the medicine screen sends to MedicineViewModel.onEvent.
 */
package ru.cyvolor.homemedkit.models.events

import android.net.Uri
import ru.cyvolor.homemedkit.models.states.MedicineDialogState
import ru.cyvolor.homemedkit.utils.ImageProcessing

sealed interface MedicineEvent {
    data class SetProductName(val productName: String) : MedicineEvent
    /**
     * month runs from 1 to 12; the view model stores the last millisecond of that month.
     */
    data class SetExpDate(val month: Int, val year: Int) : MedicineEvent
    data class SetPackageDate(val date: Long) : MedicineEvent
    data class ToggleKit(val kitId: Long) : MedicineEvent
    data class SetImage(val imageProcessing: ImageProcessing, val image: Uri) : MedicineEvent
    /**
     * null closes any open dialog.
     */
    data class ShowDialog(val dialogState: MedicineDialogState?) : MedicineEvent
}
