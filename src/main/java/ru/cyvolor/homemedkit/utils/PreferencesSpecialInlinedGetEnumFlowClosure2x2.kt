package ru.cyvolor.homemedkit.utils

import android.content.SharedPreferences

// The awaitClose block of the sorting flow: removes its listener once the flow ends
class PreferencesSpecialInlinedGetEnumFlowClosure2x2(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {

    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
