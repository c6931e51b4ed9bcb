package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the stored flag once (if present) and then every change of the key until the flow is closed
class BooleanFlowProducer(
    private val preferences: SharedPreferences,
    private val key: String,
    private val keyInlined: String,
    private val defaultValue: Boolean
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val listener = BooleanChangeListener(key, scope, keyInlined, defaultValue)

        // Registering before the first read keeps a change made between the read and the
        // registration from being lost.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // An absent key emits nothing until it is first written.
        if (preferences.contains(key)) {
            scope.send(preferences.getBoolean(keyInlined, defaultValue))
        }

        // awaitClose keeps the producer alive and runs the removal when the collector stops or the
        // channel closes.
        scope.awaitClose(ListenerRemoval(preferences, listener))
    }
}
