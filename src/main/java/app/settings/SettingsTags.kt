/*
 * Holds one constant log tag for the settings code.
 */
package app.settings

object SettingsTags {
    const val TAG = "FragmentSettings"
}
