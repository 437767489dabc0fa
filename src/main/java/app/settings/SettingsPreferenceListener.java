/*
 * Passes each new value of a preference to the fragment's test-device handler and always accepts
 * the change.
 */
package app.settings;

import androidx.preference.Preference;

public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final PushSettingsFragment fragment;

    public SettingsPreferenceListener(PushSettingsFragment pushSettingsFragment) {
        this.fragment = pushSettingsFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        this.fragment.handleTestDeviceToggle(obj);
        // Returning true lets the Preference store the new value after the handler has run.
        return true;
    }
}
