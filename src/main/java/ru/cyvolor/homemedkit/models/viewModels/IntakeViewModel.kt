/*
 * Holds the form state of one intake schedule and saves it together with its times and weekdays.
 * With a non-zero intakeId the stored intake is loaded; otherwise only the medicine's summary and
 * pictures are fetched for a new one. onEvent rewrites the state as a copy for every edit, and add
 * and update write the intake row first and its child rows after it. Both end by reloading from
 * the database, so the state shows what was stored. Text stays as strings in the state and is
 * parsed only when saving, where text that does not parse becomes 0.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.data.dao.IntakeDAO
import ru.cyvolor.homemedkit.data.dao.IntakeDayDAO
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeDay
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.model.MedicineIntake
import ru.cyvolor.homemedkit.models.events.IntakeEvent
import ru.cyvolor.homemedkit.models.states.IntakeState
import ru.cyvolor.homemedkit.models.states.IntakeTimeState

class IntakeViewModel(
    private val dao: IntakeDAO,
    private val dayDAO: IntakeDayDAO,
    medicineDAO: MedicineDAO,
    intakeId: Long,
    medicineId: Long,
    edit: Boolean = false
) : ViewModel() {
    /**
     * Starts with only medicineId, so the screen has a state to show before the coroutine in init
     * finishes.
     */
    private val _state = MutableStateFlow(IntakeState(medicineId = medicineId))
    val state: StateFlow<IntakeState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // An existing intake is loaded whole, and edit decides whether it opens editable. For
            // a new intake only the medicine's summary and pictures are copied in; if the medicine
            // is not found, medicine stays null and the screen shows no fields.
            if (intakeId != 0L) load(intakeId, edit)
            else medicineDAO.getById(medicineId)?.let { full ->
                val medicine = full.medicine
                _state.update {
                    it.copy(
                        medicine = MedicineIntake(medicine.productName, medicine.nameAlias, medicine.prodFormNormName,
                            medicine.expDate, medicine.prodAmount, medicine.doseType),
                        images = full.images
                    )
                }
            }
        }
    }

    private suspend fun load(intakeId: Long, edit: Boolean = false) {
        // A missing intake leaves the state as it was.
        val intake = dao.getById(intakeId) ?: return
        // Replaces the whole state instead of copying into it, so nothing from an earlier edit is
        // kept. adding becomes false and editing follows edit, which is false after add and
        // update.
        _state.value = IntakeState(
            intakeId = intake.intakeId, medicineId = intake.medicineId, medicine = intake.medicine, images = intake.images,
            amount = intake.pickedTime.firstOrNull()?.amount?.toString().orEmpty(),
            interval = intake.interval.toString(), period = intake.period.toString(),
            startDate = intake.startDate, finalDate = intake.finalDate, schemaType = intake.schemaType,
            days = intake.days, foodType = intake.foodType,
            times = intake.pickedTime.map { IntakeTimeState(it.time, it.amount.toString()) },
            sameAmount = intake.sameAmount, fullScreen = intake.fullScreen, noSound = intake.noSound,
            preAlarm = intake.preAlarm, cancellable = intake.cancellable, adding = false, editing = edit
        )
    }

    /**
     * Makes a read-only intake editable; the screen's Edit button calls this.
     */
    fun setEditing() = _state.update { it.copy(editing = true) }

    fun onEvent(event: IntakeEvent) = _state.update { state ->
        when (event) {
            is IntakeEvent.SetAmount -> if (event.index < 0) state.copy(amount = event.amount)
                else state.copy(times = state.times.mapIndexed { i, time -> if (i == event.index) time.copy(amount = event.amount) else time })
            is IntakeEvent.SetInterval -> state.copy(interval = event.interval)
            is IntakeEvent.SetPeriod -> state.copy(period = event.period)
            is IntakeEvent.SetRange -> state.copy(startDate = event.startDate, finalDate = event.finalDate)
            is IntakeEvent.SetSchemaType -> state.copy(schemaType = event.schemaType)
            is IntakeEvent.ToggleDay -> state.copy(days = if (event.day in state.days) state.days - event.day else state.days + event.day)
            is IntakeEvent.SetFoodType -> state.copy(foodType = event.foodType)
            is IntakeEvent.SetTime -> state.copy(times = state.times.mapIndexed { i, time -> if (i == event.index) time.copy(time = event.time) else time })
            is IntakeEvent.SetTimesCount -> state.copy(times = List(event.count) { state.times.getOrElse(it) { IntakeTimeState() } })
            is IntakeEvent.SetSameAmount -> state.copy(sameAmount = event.sameAmount)
            is IntakeEvent.SetFullScreen -> state.copy(fullScreen = event.fullScreen)
            is IntakeEvent.SetNoSound -> state.copy(noSound = event.noSound)
            is IntakeEvent.SetPreAlarm -> state.copy(preAlarm = event.preAlarm)
            is IntakeEvent.SetCancellable -> state.copy(cancellable = event.cancellable)
        }
    }

    // Inserts the intake with its times and days
    fun add() {
        // Takes a snapshot before launching, so edits made during the save are not mixed into what
        // is written.
        val state = _state.value
        viewModelScope.launch {
            // insert returns the new row id, which the child rows need as their intakeId.
            val id = dao.insert(state.toIntake())
            saveChildren(id, state)
            // Reloading puts the new id and adding = false into the state, so the screen's button
            // turns from add into edit.
            load(id)
        }
    }

    // Replaces the stored intake, its times and its days
    fun update() {
        val state = _state.value
        viewModelScope.launch {
            dao.update(state.toIntake())
            // Child rows are replaced wholesale: the old times and days are deleted and the
            // current lists inserted again, so old and new rows never need matching.
            dao.deleteIntakeTime(state.intakeId)
            dayDAO.deleteByIntakeId(state.intakeId)
            saveChildren(state.intakeId, state)
            // The reload turns editing off and shows the rows as stored.
            load(state.intakeId)
        }
    }

    // Deletes the intake; its times, days and alarms go with it
    fun delete(onDone: () -> Unit) {
        val state = _state.value
        viewModelScope.launch {
            // Deletes the row built from the snapshot; onDone runs only after the delete call
            // returns.
            dao.delete(state.toIntake())
            onDone()
        }
    }

    private suspend fun saveChildren(id: Long, state: IntakeState) {
        state.times.forEach {
            // With sameAmount every time gets the shared amount; otherwise each time keeps its
            // own. Text that does not parse as a number, such as "1,5" or an empty string, is
            // stored as 0.0.
            val amount = if (state.sameAmount) state.amount else it.amount
            dao.addIntakeTime(IntakeTime(intakeId = id, time = it.time, amount = amount.toDoubleOrNull() ?: 0.0))
        }
        // Writes one IntakeDay per selected weekday in a single call.
        dayDAO.insert(state.days.map { IntakeDay(id, it) })
    }

    /**
     * interval and period parse as Int and fall back to 0: "3" gives 3, while "3.5" gives 0.
     */
    private fun IntakeState.toIntake() = Intake(
        intakeId = intakeId, medicineId = medicineId, interval = interval.toIntOrNull() ?: 0, foodType = foodType,
        period = period.toIntOrNull() ?: 0, startDate = startDate, finalDate = finalDate, schemaType = schemaType,
        sameAmount = sameAmount, fullScreen = fullScreen, noSound = noSound, preAlarm = preAlarm, cancellable = cancellable
    )
}
