/*
 * Shows an intake form bound to IntakeViewModel: the state comes in through collectAsState, and
 * every form edit goes back as an IntakeEvent through one remembered callback. The input sections
 * appear only once state.medicine is set, and they are rebuilt whenever intakeId changes, because
 * each text field keeps its own text state, seeded once. One button enters edit mode, adds or
 * updates, depending on editing and adding. Stored intakes can also be deleted after a
 * confirmation, and every control is disabled outside edit mode.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.dialogs.DateRangePicker
import ru.cyvolor.homemedkit.dialogs.TimePickerDialog
import ru.cyvolor.homemedkit.models.events.IntakeEvent
import ru.cyvolor.homemedkit.models.states.IntakeState
import ru.cyvolor.homemedkit.models.viewModels.IntakeViewModel
import ru.cyvolor.homemedkit.utils.enums.SchemaType

@Composable
fun IntakeScreen(viewModel: IntakeViewModel, onBack: () -> Unit) {
    // Recomposes on every new state from the view model.
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so the same callback object is passed down across recompositions.
    val onEvent = remember(viewModel) { IntakeOnEventReference(viewModel) }
    // Back calls onBack directly, without asking about unsaved edits.
    BackHandler(onBack = onBack)

    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Empty until the medicine has loaded.
        Text(state.medicine?.productName.orEmpty())
        // The fields are set up once the intake or its medicine has loaded, so they start from its values and their
        // collectors never send the empty text of a state that is still loading
        if (state.medicine != null) key(state.intakeId) {
            // key(state.intakeId) rebuilds these sections when the id changes, as when add reloads
            // the intake under its new id, so their remembered text states start again from the
            // stored values.
            Amount(state, onEvent)
            Interval(state, onEvent)
            Period(state, onEvent)
            Schema(state, onEvent)
            Food(state, onEvent)
            Time(state, onEvent)
            // The same callback serves both the form settings and the alarm switches.
            Extra(state, onEvent, onEvent)
        }
        // Not editing enters edit mode, a new intake is added and a stored one is updated. Outside
        // edit mode the button is always enabled; while editing it needs a start date unless the
        // schema is INDEFINITELY.
        Button(
            onClick = when {
                !state.editing -> IntakeSetEditingReference(viewModel)
                state.adding -> IntakeAddReference(viewModel)
                else -> IntakeUpdateReference(viewModel)
            },
            enabled = !state.editing || state.startDate.isNotEmpty() || state.schemaType == SchemaType.INDEFINITELY
        ) {
            // Shows Save while editing and Edit otherwise.
            Text(stringResource(if (state.editing) R.string.text_save else R.string.text_edit))
        }
        // Whether the delete confirmation is open.
        var deleting by remember { mutableStateOf(false) }
        // Only stored intakes can be deleted.
        if (!state.adding) TextButton(onClick = { deleting = true }) { Text(stringResource(R.string.text_delete)) }
        // Confirming closes the question and deletes; onBack runs once the deletion has returned.
        if (deleting) DeleteIntakeQuestion(onConfirm = { deleting = false; viewModel.delete(onBack) }, onDismiss = { deleting = false })
    }
}

/**
 * Uses the text-state API: the text lives in textFieldState rather than in a value and
 * onValueChange pair, and label is a string resource id.
 */
@Composable
private fun Field(textFieldState: TextFieldState, label: Int, enabled: Boolean) = OutlinedTextField(
    state = textFieldState,
    label = { Text(stringResource(label)) },
    enabled = enabled,
    modifier = Modifier.fillMaxWidth()
)

@Composable
private fun Amount(state: IntakeState, event: (IntakeEvent) -> Unit) {
    // With per-time amounts this field is left out, and each time row shows its own amount field
    // instead.
    if (!state.sameAmount) return
    // The initial text is read only when the state is first remembered; later changes to
    // state.amount do not rewrite the field.
    val textFieldState = rememberTextFieldState(state.amount)
    // Keyed on the text state, so the collector starts once per field and runs for as long as the
    // field is shown.
    LaunchedEffect(textFieldState, block = AmountChangeCollector(textFieldState, event))
    Field(textFieldState, R.string.text_amount, state.editing)
}

@Composable
private fun Interval(state: IntakeState, event: (IntakeEvent) -> Unit) {
    // Same pattern as Amount: seeded once, with changes sent on by the collector.
    val textFieldState = rememberTextFieldState(state.interval)
    LaunchedEffect(textFieldState, block = IntervalChangeCollector(textFieldState, event))
    Field(textFieldState, R.string.text_interval, state.editing)
}

@Composable
private fun Period(state: IntakeState, event: (IntakeEvent) -> Unit) {
    // Same pattern as Amount: seeded once, with changes sent on by the collector.
    val textFieldState = rememberTextFieldState(state.period)
    LaunchedEffect(textFieldState, block = PeriodChangeCollector(textFieldState, event))
    Field(textFieldState, R.string.text_period, state.editing)
    var showRange by remember { mutableStateOf(false) }
    // Opens the range picker; it is disabled outside edit mode.
    TextButton(onClick = { showRange = true }, enabled = state.editing) {
        // Shows the prompt until a start date is set, then "start - final".
        Text(if (state.startDate.isEmpty()) stringResource(R.string.text_start_date) else "${state.startDate} - ${state.finalDate}")
    }
    // The picked pair goes through formatPickedDate and is sent as one SetRange; showRange is
    // cleared only in onDismiss.
    if (showRange) DateRangePicker(state.startDate, state.finalDate, onRangeSelected = {
        event(IntakeEvent.SetRange(formatPickedDate(it.first), formatPickedDate(it.second)))
    }, onDismiss = { showRange = false })
}

@Composable
private fun Schema(state: IntakeState, event: (IntakeEvent) -> Unit) {
    Row {
        // One chip per SchemaType entry, in declaration order; the chip that matches
        // state.schemaType is selected.
        SchemaType.entries.forEach { type ->
            FilterChip(selected = state.schemaType == type, enabled = state.editing, onClick = { event(IntakeEvent.SetSchemaType(type)) },
                label = { Text(stringResource(type.title)) })
        }
    }
    // Day chips appear only for BY_DAYS. Switching to another schema hides them but leaves
    // state.days as it is.
    if (state.schemaType == SchemaType.BY_DAYS) Row {
        DayOfWeek.entries.forEach { day ->
            FilterChip(selected = day in state.days, enabled = state.editing, onClick = { event(IntakeEvent.ToggleDay(day)) },
                label = { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) })
        }
    }
}

@Composable
private fun Food(state: IntakeState, event: (IntakeEvent) -> Unit) = Row {
    // The chip index is the stored foodType, 0, 1 or 2; tapping the chip already selected sends
    // -1, which clears the choice.
    listOf(R.string.text_food_before, R.string.text_food_during, R.string.text_food_after).forEachIndexed { index, label ->
        FilterChip(selected = state.foodType == index, enabled = state.editing,
            onClick = { event(IntakeEvent.SetFoodType(if (state.foodType == index) -1 else index)) },
            label = { Text(stringResource(label)) })
    }
}

@Composable
private fun Time(state: IntakeState, event: (IntakeEvent) -> Unit) {
    // Index of the time whose picker is open, or null when none is.
    var picking by remember { mutableStateOf<Int?>(null) }
    state.times.forEachIndexed { index, time ->
        Row {
            TextButton(onClick = { picking = index }, enabled = state.editing) {
                // A time that is not set shows the placeholder label.
                Text(time.time.ifEmpty { stringResource(R.string.text_time) })
            }
            if (!state.sameAmount) {
                // Remembered by position in the loop, so removing the last time also drops its
                // text state.
                val textFieldState = rememberTextFieldState(time.amount)
                LaunchedEffect(textFieldState, block = TimeAmountChangeCollector(textFieldState, event, index))
                Field(textFieldState, R.string.text_amount, state.editing)
            }
        }
    }
    Row {
        // Adds an empty time at the end.
        TextButton(onClick = { event(IntakeEvent.SetTimesCount(state.times.size + 1)) }, enabled = state.editing) { Text("+") }
        // Disabled at one time, so the count sent from here never drops below one.
        TextButton(onClick = { event(IntakeEvent.SetTimesCount(state.times.size - 1)) }, enabled = state.editing && state.times.size > 1) { Text("-") }
    }
    picking?.let { index ->
        val (hour, minute) = state.times[index].time.split(":").mapNotNull(String::toIntOrNull).takeIf { it.size == 2 } ?: listOf(8, 0)
        // Two digits each, so 7 and 5 become "07:05". TimePickerDialog calls onDismiss after
        // onConfirm, and that clears picking.
        TimePickerDialog(hour, minute, onConfirm = { h, m -> event(IntakeEvent.SetTime("%02d:%02d".format(h, m), index)) }, onDismiss = { picking = null })
    }
}

@Composable
private fun Extra(state: IntakeState, event: (IntakeEvent) -> Unit, alarms: (IntakeEvent) -> Unit) {
    // Switches between the shared amount field and one amount field per time.
    Check(R.string.text_same_amount, state.sameAmount, state.editing) { event(IntakeEvent.SetSameAmount(it)) }
    Check(R.string.text_full_screen, state.fullScreen, state.editing) { alarms(IntakeEvent.SetFullScreen(it)) }
    Check(R.string.text_no_sound, state.noSound, state.editing) { alarms(IntakeEvent.SetNoSound(it)) }
    Check(R.string.text_pre_alarm, state.preAlarm, state.editing) { alarms(IntakeEvent.SetPreAlarm(it)) }
    Check(R.string.text_cancellable, state.cancellable, state.editing) { alarms(IntakeEvent.SetCancellable(it)) }
}

/**
 * Only the switch reacts to taps; the list item itself is not clickable.
 */
@Composable
private fun Check(label: Int, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) = ListItem(
    headlineContent = { Text(stringResource(label)) },
    trailingContent = { Switch(checked = checked, onCheckedChange = onChange, enabled = enabled) }
)
