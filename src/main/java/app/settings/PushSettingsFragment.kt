/*
 * Shows the push-notification settings screen from the preferences XML and adds switches built in
 * code on top of it. When the view is created, two LiveData observers start: push themes from the
 * settings view model rebuild the themes category, and the main view model's test-device flag adds
 * or removes a "push_test" switch. Switch changes are forwarded to PushTopicSync. The vendor
 * consent is checked through ConsentHelper on every resume and when the push settings entry is
 * tapped. Leaving the themes screen saves the themes through the view model.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.main.MainViewModel
import app.push.PrefsHelper
import app.push.PushTopicSync
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper

@AndroidEntryPoint
class PushSettingsFragment : BaseSettingsFragment() {

    /**
     * Keeps the switch built in code so that it can be removed later; it is null while that switch
     * is not on the screen.
     */
    private var preferenceTest: SwitchPreference? = null
    /**
     * activityViewModels scopes this view model to the host activity, so its state is shared with
     * other fragments of that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val settingsViewModel: SettingsViewModel by activityViewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Returning true accepts the change, so the switch keeps and stores the new Boolean value
        // after the subscription call.
        findPreference<SwitchPreference>(getString(R.string.preference_key_push))
            ?.setOnPreferenceChangeListener { _, newValue -> pushHelper.setPushSubscribed(newValue as Boolean); true }
    }

    @Inject
    lateinit var pushHelper: PushTopicSync

    @Inject
    lateinit var storeHelper: PrefsHelper

    @Inject
    lateinit var consentHelper: ConsentHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    private fun updateTestPreference(show: Boolean) {
        val screen = preferenceScreen

        if (show) {
            // Built in code rather than from XML; its key "push_test" is the same key read below,
            // so it shows the stored state.
            // A view made again gets the value again; the switch added before is replaced.
            preferenceTest?.let { screen.removePreference(it) }
            val pref = SwitchPreference(requireContext(), null)
            pref.title = "Test device"
            pref.key = "push_test"
            pref.isChecked = storeHelper.preferences.getBoolean("push_test", false)
            pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                handleTestDeviceToggle(newValue)
            }
            preferenceTest = pref
            screen.addPreference(pref)
        } else {
            preferenceTest?.let { screen.removePreference(it) }
            preferenceTest = null
        }
    }

    /**
     * Returns true so the test switch keeps its new value, stored under "push_test", after the tag
     * is updated; newValue is cast as a Boolean.
     */
    fun handleTestDeviceToggle(newValue: Any): Boolean {
        pushHelper.setTestTag(newValue as Boolean)
        return true
    }

    /**
     * Only unchecks the push switch; setting isChecked from code does not run its change listener,
     * so pushHelper is not called here.
     */
    private fun resetPushPreference() {
        preferenceScreen.findPreference<SwitchPreference>(
            getString(R.string.preference_key_push)
        )?.isChecked =
            false
    }

    /**
     * Rebuilds the themes category on each emission. It returns without a change when this screen
     * has no such category, as with another rootKey. For example, themes with ids "a" and "b" give
     * two switches keyed "a" and "b", each checked from its stored boolean, or false if nothing is
     * stored.
     */
    fun updateThemePreferences(themes: List<PushTheme>) {
        val cat: PreferenceCategory = preferenceScreen.findPreference<PreferenceCategory>(
            getString(R.string.preference_key_category_push_themes)
        ) ?: return
        cat.removeAll()
        for (theme in themes) {
            val sp = SwitchPreferenceCompat(requireContext(), null)
            sp.key = theme.themeId
            sp.title = theme.title
            sp.summary = theme.subtitle
            sp.isChecked = storeHelper.preferences.getBoolean(theme.themeId, false)
            sp.setDefaultValue(false)
            cat.addPreference(sp)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(resources.getColor(R.color.ColorPrimary))
        return view
    }

    override fun onPause() {
        super.onPause()
        // preferenceScreen.key tells which XML screen this instance shows, so only the themes
        // subscreen saves on pause; a null key makes equals false.
        if (preferenceScreen.key.equals(getString(R.string.preference_key_screen_push_themes))) {
            settingsViewModel.savePushThemes()
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key.equals(getString(R.string.preference_key_push_settings))) {
            // The first lambda runs when consent is given and the second when it is denied.
            consentHelper.runOnConsent(
                { openNotificationSettings() },
                { showPushConsentDialog() },
                R.string.consent_vendor_one_signal
            )
            // Returning true marks the click as handled, so the default handling of this
            // preference is skipped.
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so consent refused while the user was away, for example in the
        // vendor preferences, clears the push switch on return.
        consentHelper.runOnConsent(
            grantedCallback = null,
            deniedCallback = { resetPushPreference() },
            R.string.consent_vendor_one_signal
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers follow the view lifecycle; a newly created view registers them again, and
        // LiveData then delivers the latest value, which rebuilds both parts.
        settingsViewModel.pushThemes.observe(viewLifecycleOwner, Observer { themes ->
            updateThemePreferences(themes)
        })
        mainViewModel.testDeviceVisible.observe(viewLifecycleOwner, Observer { show ->
            updateTestPreference(show)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) analyticsHelper.trackScreen("Settings")
    }

    fun showPushConsentDialog() {
        val notificationsToggle = preferenceScreen.findPreference<SwitchPreference>(
            getString(R.string.preference_key_push)
        ) ?: return
        // The push switch is turned off before the dialog appears, so it stays off unless consent
        // is later given.
        notificationsToggle.isChecked = false
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity(), 0)
        dialogBuilder.setTitle(R.string.dialog_push_gdpr_title)
        dialogBuilder.setMessage(R.string.dialog_push_gdpr_text)
        dialogBuilder.setPositiveButton(R.string.auth_btn_privacy_center) { _, _ ->
            openConsentSettings()
        }
        dialogBuilder.setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }

    private fun openConsentSettings() {
        val activity = requireActivity() as AppCompatActivity
        ConsentHelper.showVendorPreferencesWhenReady(activity)
    }

    fun openNotificationSettings() {
        // Opens the system settings for the push channel of this package; any exception from
        // building or starting the intent is caught and ignored, so the tap then has no effect.
        try {
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                replaceExtras(
                    bundleOf(
                        Settings.EXTRA_CHANNEL_ID to getString(R.string.notification_channel_push),
                        Settings.EXTRA_APP_PACKAGE to requireContext().packageName
                    )
                )
            }
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

}
