/*
 * Reads and writes each setting under its own key, with enums stored by constant name. Sorting,
 * theme and the expiration flag also have callbackFlows that follow later writes.
 */
package ru.cyvolor.homemedkit.utils

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.cyvolor.homemedkit.utils.enums.Page
import ru.cyvolor.homemedkit.utils.enums.Sorting
import ru.cyvolor.homemedkit.utils.enums.Theme

// The app's settings, kept in SharedPreferences
class Preferences(context: Context) {
    /**
     * Private file named NAME; every getter, setter and flow uses this one instance.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getStartPage(): Page = getEnum(KEY_START_PAGE, Page.MEDICINES)
    /**
     * apply updates the in-memory value at once and writes to disk later, so getters and change
     * listeners see the new value straight away.
     */
    fun setStartPage(page: Page) = preferences.edit().putString(KEY_START_PAGE, page.name).apply()

    fun getSorting(): Sorting = getEnum(KEY_SORTING, Sorting.IN_NAME)
    /**
     * The key is passed twice, as the watched key and as the one read; SettingsScreen supplies
     * getSorting as the value before the first emission.
     */
    fun getSortingFlow(): Flow<Sorting> =
        callbackFlow(SortingFlowProducer(preferences, KEY_SORTING, KEY_SORTING, Sorting.IN_NAME))
    fun setSorting(sorting: Sorting) = preferences.edit().putString(KEY_SORTING, sorting.name).apply()

    fun getTheme(): Theme = getEnum(KEY_THEME, Theme.SYSTEM)
    fun getThemeFlow(): Flow<Theme> =
        callbackFlow(ThemeFlowProducer(preferences, KEY_THEME, KEY_THEME, Theme.SYSTEM))
    fun setTheme(theme: Theme) = preferences.edit().putString(KEY_THEME, theme.name).apply()

    /**
     * Default false here and in the flow, so both agree while the key is unset.
     */
    fun getCheckExpiration(): Boolean = preferences.getBoolean(KEY_CHECK_EXPIRATION, false)
    fun getCheckExpirationFlow(): Flow<Boolean> =
        callbackFlow(BooleanFlowProducer(preferences, KEY_CHECK_EXPIRATION, KEY_CHECK_EXPIRATION, false))
    fun setCheckExpiration(check: Boolean) = preferences.edit().putBoolean(KEY_CHECK_EXPIRATION, check).apply()

    // Base address of the medicine lookup service
    fun getLookupAddress(): String = preferences.getString(KEY_LOOKUP_ADDRESS, "").orEmpty()
    fun setLookupAddress(address: String) = preferences.edit().putString(KEY_LOOKUP_ADDRESS, address).apply()

    // An unknown stored name falls back to the default, as the flows do
    private inline fun <reified T : Enum<T>> getEnum(key: String, defaultValue: T): T =
        runCatching { enumValueOf<T>(preferences.getString(key, defaultValue.name) ?: defaultValue.name) }
            .getOrDefault(defaultValue)

    /**
     * These strings are the stored names; changing one, or renaming an enum constant stored under
     * it, makes the old value unreadable, and the default is used.
     */
    companion object {
        const val NAME = "preferences"
        const val KEY_START_PAGE = "start_page"
        const val KEY_SORTING = "sorting"
        const val KEY_THEME = "theme"
        const val KEY_CHECK_EXPIRATION = "check_expiration"
        const val KEY_LOOKUP_ADDRESS = "lookup_address"
    }
}
