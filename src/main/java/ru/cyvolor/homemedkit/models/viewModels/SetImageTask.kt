/*
 * Runs a SetImage event as a suspending task: it compresses the image, adds it to the view model's
 * images, shows the picture grid dialog and sends an Initial response.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.CoroutineScope
import ru.cyvolor.homemedkit.models.events.MedicineEvent
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.models.states.MedicineDialogState
import ru.cyvolor.homemedkit.utils.extensions.concat

internal class SetImageTask(
    private val event: MedicineEvent.SetImage,
    private val model: MedicineViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = event.imageProcessing.compressImage(event.image)
        model.updateState { copy(
            images = images concat image,
            dialogState = MedicineDialogState.PictureGrid
        ) }
        // This is sent only after the state update above has been applied.
        model._response.send(Response.Initial)
    }
}
