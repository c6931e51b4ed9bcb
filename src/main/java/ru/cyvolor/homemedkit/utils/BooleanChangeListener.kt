/*
 * Forwards changes of one preference key into a coroutine producer channel. On each callback for
 * that key, it reads keyInlined with the getter that matches the runtime type of defaultValue. It
 * then sends the result, or defaultValue if the read fails.
 */
package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class BooleanChangeListener(private val key: String, private val scope: ProducerScope<Boolean>, private val keyInlined: String, private val defaultValue: Any?) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, s: String?) {
        // Callbacks for other keys, and callbacks with a null key, are ignored.
        if (key == s) {
            // Starts as the default, so any read that fails below leaves the default to be sent.
            var value: Any? = defaultValue

            when (val defaultValue = defaultValue) {
                is Boolean -> {
                    runCatching { preferences.getBoolean(keyInlined, defaultValue) }.onSuccess {
                        value = it
                    }
                }

                is Int -> {
                    runCatching { preferences.getInt(keyInlined, defaultValue) as Boolean }.onSuccess {
                        value = it
                    }
                }

                is Float -> {
                    runCatching { preferences.getFloat(keyInlined, defaultValue) as Boolean }.onSuccess {
                        value = it
                    }
                }

                is String -> {
                    runCatching { (preferences.getString(keyInlined, defaultValue) ?: throw NullPointerException()) as Boolean }.onSuccess {
                        value = it
                    }
                }

                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    runCatching { (preferences.getStringSet(keyInlined, defaultValue as Set<String>) ?: throw NullPointerException()) as Boolean }.onSuccess {
                        value = it
                    }
                }

                else -> preferences.edit().remove(keyInlined).apply()
            }
            // trySend is used because this callback is not a suspend context.
            @Suppress("UNCHECKED_CAST")
            (scope as ProducerScope<Any?>).trySend(value)
        }
    }
}
