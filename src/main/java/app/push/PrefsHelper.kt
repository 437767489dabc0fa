/*
 * Reads and writes single values in the injected SharedPreferences, supplying fixed defaults when
 * a key is absent: false for booleans, -1 for longs and null for strings.
 */
package app.push

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Thin wrapper around the app's shared preferences.
 */
class PrefsHelper @Inject constructor(val sharedPreferences: SharedPreferences) {

    val preferences: SharedPreferences get() = sharedPreferences

    fun getBoolean(key: String?): Boolean = sharedPreferences.getBoolean(key, false)

    fun getBooleanOr(key: String?, or: Boolean): Boolean = sharedPreferences.getBoolean(key, or)

    fun getLong(key: String?): Long = sharedPreferences.getLong(key, -1)

    fun getLongOr(key: String?, or: Long): Long = sharedPreferences.getLong(key, or)

    fun getString(key: String?): String? = sharedPreferences.getString(key, null)

    fun get(key: String?): String? = getString(key)

    /**
     * The elvis covers a null returned from getString, so the result is never null.
     */
    fun getStringOr(key: String?, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String?, value: String?) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // read right after sees the new value.
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putLong(key: String?, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun contains(key: String?): Boolean = sharedPreferences.contains(key)
}
