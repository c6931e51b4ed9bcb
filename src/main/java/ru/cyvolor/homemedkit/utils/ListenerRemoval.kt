/*
 * A function object that, when invoked, unregisters the given listener from the given preferences,
 * for use as an awaitClose block.
 */
package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences

class ListenerRemoval(private val preferences: SharedPreferences, private val listener: SharedPreferences.OnSharedPreferenceChangeListener) : () -> Unit {

    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
