/*
 * Holds the editable state of one medicine and moves it between the screen, the database and the
 * look-up service. A stored medicine is loaded when a non-zero id is given, and the copy kept in
 * saved lets isChanged tell whether leaving would lose edits. onEvent applies edits, save writes
 * the medicine and replaces its kit links and images, and fetch merges a fresh look-up result into
 * the state. Look-up outcomes go out once each through the response channel instead of being kept
 * in the state.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.data.dto.Image
import ru.cyvolor.homemedkit.data.dto.MedicineKit
import ru.cyvolor.homemedkit.data.model.MedicineFull
import ru.cyvolor.homemedkit.models.events.MedicineEvent
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.models.states.MedicineDialogState
import ru.cyvolor.homemedkit.models.states.MedicineState
import ru.cyvolor.homemedkit.utils.MedicineLookup
import ru.cyvolor.homemedkit.utils.ZONE
import ru.cyvolor.homemedkit.utils.pickedDate
import ru.cyvolor.homemedkit.utils.extensions.toState
import ru.cyvolor.homemedkit.utils.extensions.toMedicine

class MedicineViewModel(
    private val dao: MedicineDAO,
    private val lookup: MedicineLookup,
    medicineId: Long,
    cis: String = ""
) : ViewModel() {
    /**
     * Starts from the given cis, so fetch can look it up before anything is stored.
     */
    private val _state = MutableStateFlow(MedicineState(cis = cis))
    val state: StateFlow<MedicineState> = _state.asStateFlow()

    // The state as last loaded or saved; the screen asks before leaving when the state differs
    private var saved = _state.value

    /**
     * Unlimited, so send never suspends. receiveAsFlow hands each response to a single collector
     * once, and responses sent while nobody collects wait in the channel.
     */
    internal val _response = Channel<Response>(Channel.UNLIMITED)
    val response = _response.receiveAsFlow()

    init {
        // An id of 0 means a new medicine: state and saved both stay at the initial state.
        if (medicineId != 0L) load(medicineId)
    }

    private fun load(id: Long) {
        viewModelScope.launch {
            val full = dao.getById(id) ?: return@launch
            // The state is built from the stored record on Dispatchers.Default. It becomes both
            // saved and the shown state, so right after loading the two are equal.
            val loaded = withContext(Dispatchers.Default, MedicineStateLoader(full))
            saved = loaded
            _state.value = loaded
        }
    }

    /**
     * Applies block to the current state atomically; onEvent routes every plain edit through it.
     */
    fun updateState(block: MedicineState.() -> MedicineState) = _state.update(block)

    /**
     * The dialog is left out of the comparison, so opening or closing a dialog alone does not
     * count as a change.
     */
    fun isChanged(): Boolean = _state.value.copy(dialogState = null) != saved

    fun onEvent(event: MedicineEvent) {
        when (event) {
            is MedicineEvent.SetProductName -> updateState { copy(productName = event.productName) }
            is MedicineEvent.SetExpDate -> updateState {
                // The last moment of the chosen month
                val last = LocalDate.of(event.year, event.month, 1).plusMonths(1).atStartOfDay(ZONE).minusNanos(1_000_000)
                // Example: month 12 gives midnight of the following 1 January in ZONE, minus 1 ms,
                // which is 23:59:59.999 on 31 December. The same copy clears dialogState, which
                // closes the picker.
                copy(expDate = last.toInstant().toEpochMilli(), dialogState = null)
            }
            is MedicineEvent.SetPackageDate -> updateState {
                // pickedDate turns the picked value into a day, which is stored at 12:00 in ZONE.
                val date = pickedDate(event.date).atTime(LocalTime.NOON).atZone(ZONE)
                copy(packageOpenedDate = date.toInstant().toEpochMilli(), dialogState = null)
            }
            is MedicineEvent.ToggleKit -> updateState {
                // Removes the kit if the medicine is already in it and adds it otherwise.
                copy(kits = if (event.kitId in kits) kits - event.kitId else kits + event.kitId)
            }
            is MedicineEvent.SetImage -> viewModelScope.launch(Dispatchers.IO, block = SetImageTask(event, this))
            is MedicineEvent.ShowDialog -> updateState { copy(dialogState = event.dialogState) }
        }
    }

    // Inserts a new medicine or updates the stored one, with its kits and images
    fun save() {
        // The snapshot has no dialog, so it compares with later states the same way isChanged
        // does.
        val current = _state.value.copy(dialogState = null)
        viewModelScope.launch {
            val medicine = current.toMedicine()
            // An id of 0 inserts the medicine and takes the generated id; any other id updates
            // that row and keeps it.
            val id = if (medicine.id == 0L) dao.insert(medicine) else medicine.id.also { dao.update(medicine) }
            dao.deleteKits(id)
            // Kit links and images are replaced wholesale: they are deleted and then inserted
            // again from the snapshot.
            dao.insertKits(current.kits.map { MedicineKit(id, it) })
            dao.deleteImages(id)
            // position is the list index, so the stored order matches the screen; the first
            // picture gets 0.
            dao.insertImages(current.images.mapIndexed { index, image -> Image(medicineId = id, position = index, image = image) })
            // saved now matches what was written, so isChanged is false unless edits arrived
            // during the save.
            saved = current.copy(id = id)
            // Only the id is written back, which keeps later edits; a second save then updates the
            // row instead of inserting it.
            _state.update { it.copy(id = id) }
        }
    }

    // Looks the package code up again and takes the service's fields; failures go to response
    fun fetch() {
        val cis = _state.value.cis
        viewModelScope.launch {
            val response = try {
                // A null result means not found. Only an IOException counts as no network; other
                // exceptions are not caught here.
                withContext(Dispatchers.IO) { lookup.find(cis) }?.let { found ->
                    updateState {
                        // Takes the service's fields but keeps the local id, opening date,
                        // comment, scanned flag, kits, images and dialog. The service's expDate is
                        // used only when it is 0 or more, and the record is marked verified.
                        MedicineFull(
                            found.copy(id = id, expDate = if (found.expDate >= 0) found.expDate else expDate, packageOpenedDate = packageOpenedDate,
                                comment = comment, scanned = scanned, verified = true),
                            kits, images
                        ).toState().copy(dialogState = dialogState)
                    }
                    Response.Initial
                } ?: Response.NotFound
            } catch (e: IOException) {
                Response.NoNetwork(cis)
            }
            // Every outcome, success included, is sent to the channel exactly once.
            _response.send(response)
        }
    }

    fun delete(onDone: () -> Unit) {
        viewModelScope.launch {
            // Deletes the medicine built from the current state; onDone runs after the delete call
            // returns.
            dao.delete(_state.value.toMedicine())
            onDone()
        }
    }
}
