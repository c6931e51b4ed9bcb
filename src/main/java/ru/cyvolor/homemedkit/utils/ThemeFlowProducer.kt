/*
 * Producer body for Theme values. An inline listener turns each change of key into a Theme and
 * pushes it with trySend. The producer itself sends the stored value once, then suspends until the
 * channel closes, when the listener is unregistered.
 */
package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import ru.cyvolor.homemedkit.utils.enums.Theme

// Emits the stored theme once (if present) and then every change of the key until the flow is closed
class ThemeFlowProducer(
    private val preferences: SharedPreferences,
    private val key: String,
    private val keyInlined: String,
    private val defaultValue: Theme
) : suspend (ProducerScope<Theme>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Theme>) {
        val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {

            override fun onSharedPreferenceChanged(preferences: SharedPreferences, s: String?) {
                // Only changes of this exact key are forwarded, and a null key is ignored.
                if (key == s) {
                    var value: Theme
                    try {
                        // If the stored name is not a Theme constant, valueOf throws and
                        // defaultValue is sent instead.
                        value = Theme.valueOf(preferences.getString(keyInlined, defaultValue.name) ?: defaultValue.name)
                    } catch (e: Throwable) {
                        value = defaultValue
                    }
                    scope.trySend(value)
                }
            }
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)

        if (preferences.contains(key)) {
            var value: Theme
            try {
                value = Theme.valueOf(preferences.getString(keyInlined, defaultValue.name) ?: defaultValue.name)
            } catch (e: Throwable) {
                value = defaultValue
            }
            // Unlike the listener's trySend, send suspends until the channel accepts the value.
            scope.send(value)
        }

        scope.awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
