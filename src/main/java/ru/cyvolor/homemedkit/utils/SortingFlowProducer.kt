/*
 * Producer body for Sorting values: it registers a SortingChangeListener and sends the stored
 * value once. It then suspends until the channel closes, when ListenerRemoval unregisters the
 * listener.
 */
package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import ru.cyvolor.homemedkit.utils.enums.Sorting

// Emits the stored sorting once (if present) and then every change of the key until the flow is closed
class SortingFlowProducer(
    private val preferences: SharedPreferences,
    private val key: String,
    private val keyInlined: String,
    private val defaultValue: Sorting
) : suspend (ProducerScope<Sorting>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Sorting>) {
        val listener = SortingChangeListener(key, scope, keyInlined, defaultValue)

        // The listener is registered before the initial read, so a change made during that read
        // still reaches the channel.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        if (preferences.contains(key)) {
            var value: Sorting
            // A stored name that is not an enum constant makes valueOf throw, which falls back to
            // defaultValue.
            try {
                value = Sorting.valueOf(preferences.getString(keyInlined, defaultValue.name) ?: defaultValue.name)
            } catch (e: Throwable) {
                value = defaultValue
            }
            scope.send(value)
        }

        scope.awaitClose(ListenerRemoval(preferences, listener))
    }
}
