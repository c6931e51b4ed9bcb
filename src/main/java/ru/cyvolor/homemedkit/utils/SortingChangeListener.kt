/*
 * Turns SharedPreferences change callbacks for one key into Sorting values sent into a
 * callbackFlow's channel.
 */
package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import ru.cyvolor.homemedkit.utils.enums.Sorting

// Sends the sorting stored under the watched key whenever it changes
class SortingChangeListener(
    private val key: String,
    private val scope: ProducerScope<Sorting>,
    private val keyInlined: String,
    private val defaultValue: Sorting
) : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * s is null when the preferences are cleared on newer Android versions, which never matches
     * key, so nothing is sent then.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, s: String?) {
        if (key == s) {
            var value: Sorting
            try {
                value = Sorting.valueOf(preferences.getString(keyInlined, defaultValue.name) ?: defaultValue.name)
            } catch (e: Throwable) {
                // Any stored name that is not a Sorting constant gives the default, as
                // Preferences.getEnum does.
                value = defaultValue
            }
            // trySend does not suspend inside the callback; if the channel is closed, the value is
            // dropped.
            scope.trySend(value)
        }
    }
}
