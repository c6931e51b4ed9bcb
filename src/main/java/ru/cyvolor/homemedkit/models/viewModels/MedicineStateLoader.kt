/*
 * Turns an already loaded MedicineFull into a MedicineState when it is invoked as a suspending
 * function.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.CoroutineScope
import ru.cyvolor.homemedkit.data.model.MedicineFull
import ru.cyvolor.homemedkit.models.states.MedicineState
import ru.cyvolor.homemedkit.utils.extensions.toState

internal class MedicineStateLoader(
    private val full: MedicineFull
) : suspend (CoroutineScope) -> MedicineState {
    /**
     * The scope is not used, and each call converts the same stored record again.
     */
    override suspend fun invoke(scope: CoroutineScope): MedicineState {
        return full.toState()
    }
}
