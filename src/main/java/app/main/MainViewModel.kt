/*
 * Holds the main screen's UI state as LiveData and forwards navigation calls to whichever
 * Navigator is attached. On creation it reads the stored debug flag, then launches two coroutines:
 * one fetches the radio livestreams, the other fetches startup data, publishes the menu, copies
 * config values into preferences and publishes the start URI last. Either fetch failing sets the
 * shared error flag. Debug mode is stored in preferences and toggled by repeated taps or a long
 * press, and each toggle reloads startup. Background and focus flags also live in preferences, so
 * they outlive this instance.
 */
package app.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.RadioRepository
import repository.StartUpRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import fullscreen.FullscreenListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.models.radio.Livestream
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.main.Navigator
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.data.startup.MenuData
import app.push.PrefsHelper

/**
 * Each Navigator method is passed on to the navigator given to setNavigator; while none is
 * attached, the call is silently dropped.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val startUpRepository: StartUpRepository,
    private val radioRepository: RadioRepository,
    private val storeHelper: PrefsHelper,
    private val consentHelper: ConsentHelper
) : ViewModel(), Navigator, FullscreenListener {

    companion object {
        /**
         * Each of these strings is used twice in loadStartup: once as the config key to read and
         * once as the preference key to write.
         */
        const val RADIO_FALLBACK_URL_KEY = "radio_livestream_fallback_url"
        const val RADIO_FALLBACK_CHANNEL_KEY = "radio_livestream_fallback_channel"
        const val RADIO_FALLBACK_CONTENT_ID_KEY = "radio_livestream_fallback_content_id"
    }

    /**
     * Stays without a value until loadLivestreams succeeds; a failed fetch leaves it untouched.
     */
    private val _livestreams: MutableLiveData<List<Livestream>> = MutableLiveData()
    val livestreams: LiveData<List<Livestream>>
        get() = _livestreams

    private val _debugMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val debugMode: LiveData<Boolean>
        get() = _debugMode

    // The test device switch in the settings is offered in debug mode.
    val testDeviceVisible: LiveData<Boolean>
        get() = _debugMode

    /**
     * Starts true, so the overlay shows until hideOverlay is called.
     */
    private val _overlayVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    val overlayVisible: LiveData<Boolean>
        get() = _overlayVisible

    private val _menu: MutableLiveData<MenuData> = MutableLiveData()
    val menu: LiveData<MenuData>
        get() = _menu

    private val _startUri: MutableLiveData<Uri> = MutableLiveData()
    val startUri: LiveData<Uri>
        get() = _startUri

    /**
     * Set to true by either loader on failure and never set back to false here, so a later
     * successful reload does not clear it.
     */
    private val _error: MutableLiveData<Boolean> = MutableLiveData(false)
    val error: LiveData<Boolean>
        get() = _error

    /**
     * Never reset, so every tap after the fifth re-runs enableDebugMode (a no-op once enabled) and
     * loadStartup.
     */
    private var debugTapCount: Int = 0

    /**
     * The stored debug flag is read synchronously, before the two fetches are launched.
     */
    init {
        // load the initial debug mode value from the preferences
        _debugMode.value = storeHelper.preferences.getBoolean("store_manager.app_debug_mode", false)
        loadLivestreams()
        loadStartup()
    }

    fun markFromBackground() {
        storeHelper.putBoolean("MainViewModel.from_background", true)
    }

    fun markFocusLost() {
        storeHelper.putBoolean("MainViewModel.loose_focus", true)
    }

    /**
     * Example: from_background true and loose_focus false gives true, but both true gives false.
     * The flags stay set until resetBackgroundState clears them.
     */
    fun isBackgroundResume(): Boolean {
        val fromBackground =
            storeHelper.preferences.getBoolean("MainViewModel.from_background", false)
        val focusLost =
            storeHelper.preferences.getBoolean("MainViewModel.loose_focus", false)
        return fromBackground && !focusLost
    }

    fun resetBackgroundState() {
        storeHelper.putBoolean("MainViewModel.from_background", false)
        storeHelper.putBoolean("MainViewModel.loose_focus", false)
    }

    fun isFocusLost(): Boolean {
        return storeHelper.preferences.getBoolean("MainViewModel.loose_focus", false)
    }

    /**
     * Drops the navigator reference so that no further calls reach it.
     */
    public override fun onCleared() {
        navigator = null
    }

    override fun hideOverlay() {
        _overlayVisible.value = false
    }

    override fun showOverlay() {
        _overlayVisible.value = true
    }

    /**
     * Null before setNavigator is called and again after onCleared.
     */
    private var navigator: Navigator? = null

    override fun navigateBack() {
        this.navigator?.navigateBack()
    }

    override fun navigateTo(uri: Uri, clearBackStack: Boolean) {
        this.navigator?.navigateTo(uri, clearBackStack)
    }

    override fun navigateToExternalContent(url: String) {
        navigator?.navigateToExternalContent(url)
    }

    override fun navigateToFeedback() {
        this.navigator?.navigateToFeedback()
    }

    override fun navigateToGalleryDetail(gallery: Gallery, imageIndex: Int) {
        this.navigator?.navigateToGalleryDetail(gallery, imageIndex)
    }

    override fun navigateToGalleryGrid(gallery: Gallery) {
        this.navigator?.navigateToGalleryGrid(gallery)
    }

    override fun navigateToHome() {
        this.navigator?.navigateToHome()
    }

    override fun navigateToMediaPlayer(contentUrl: String) {
        this.navigator?.navigateToMediaPlayer(contentUrl)
    }

    override fun navigateToMobileReporter() {
        this.navigator?.navigateToMobileReporter()
    }

    override fun navigateToSettings() {
        this.navigator?.navigateToSettings()
    }

    override fun navigateToLogin() {
        this.navigator?.navigateToLogin()
    }

    fun setNavigator(navigator: Navigator?) {
        this.navigator = navigator
    }

    fun disableDebugMode() {
        // Comparing with the literal means a null value does not return early, so the false state
        // is still written.
        if (false == this._debugMode.value) {
            return
        }
        storeHelper.putBoolean("store_manager.app_debug_mode", false)
        this._debugMode.value = false
    }

    fun enableDebugMode() {
        if (true == this._debugMode.value) {
            return
        }
        storeHelper.putBoolean("store_manager.app_debug_mode", true)
        this._debugMode.value = true
    }

    /**
     * Tracks taps on the debug mode activation view.
     * After 5 taps, debug mode is enabled and the startup data is reloaded.
     */
    fun onDebugTapped() {
        // Example: the fifth tap enables debug mode and reloads startup, and a sixth tap reloads
        // startup again.
        debugTapCount++
        if (debugTapCount >= 5) {
            enableDebugMode()
            loadStartup()
        }
    }

    /**
     * A long press on the logo switches debug mode on or off and reloads the startup data.
     */
    fun onDebugLongPressed() {
        // A null value counts as disabled, so a long press before any value is set enables debug
        // mode.
        if (true == _debugMode.value) disableDebugMode() else enableDebugMode()
        loadStartup()
    }

    fun loadStartup() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so the LiveData values below can be
                // assigned directly instead of posted.
                val startup = startUpRepository.api.getStartup()
                // update the menu
                _menu.value = startup.menuData
                // findValue can give null here, which is why the start URI is only published when
                // present.
                val config = startup.configData
                // prepare the start URI
                val startUri = config.findValue("startup_controller")
                // prepare the adhelper video url
                val adVideoUrl = config.findValue("ad_video_url")
                // Each config value is written to preferences under its own key, which other parts
                // of the app read as stored settings.
                storeHelper.putString("AdHelper.video_ad_url", adVideoUrl)
                storeHelper.putString("PrismWorker:store_url", config.findValue("analytics_url"))
                storeHelper.putString(
                    "PrismWorker:store_url_fallback", config.findValue("mwstaturl_fallback")
                )
                // Only the exact string "1" turns the flag on; any other value, or a missing one,
                // stores false.
                storeHelper.putBoolean(
                    "AnalyticsHelper:store_disable_mw", "1" == config.findValue("disable_mw")
                )
                storeHelper.putString("GemiusWorker:analytics_id", config.findValue("mw_id"))
                storeHelper.putString(
                    "SourceDescriptionUtils:drm_license_acquisition_url",
                    config.findValue("drm_android_l_a_url")
                )
                storeHelper.putBoolean(
                    "AnalyticsHelper:store_disable_ua", "1" == config.findValue("disable_ua")
                )

                // update the radio livestream fallback settings
                storeHelper.putString(
                    MainViewModel.RADIO_FALLBACK_CHANNEL_KEY,
                    config.findValue(MainViewModel.RADIO_FALLBACK_CHANNEL_KEY)
                )
                storeHelper.putString(
                    MainViewModel.RADIO_FALLBACK_CONTENT_ID_KEY,
                    config.findValue(MainViewModel.RADIO_FALLBACK_CONTENT_ID_KEY)
                )
                storeHelper.putString(
                    MainViewModel.RADIO_FALLBACK_URL_KEY,
                    config.findValue(MainViewModel.RADIO_FALLBACK_URL_KEY)
                )
                storeHelper.putString(
                    "store_url_eula", config.findValue("login_terms")
                )
                // Published last: the route it opens reads the settings stored above.
                startUri?.let { _startUri.value = Uri.parse(it) }
            } catch (ex: Exception) {
                // Network, HTTP and parse errors all count as offline.
                _error.value = true
            }
        }

    }

    fun loadLivestreams() {
        viewModelScope.launch {
            try {
                // Shares the error flag with loadStartup, so an observer cannot tell which fetch
                // failed.
                val livestreams = radioRepository.api.getRadioLivestreams()
                _livestreams.value = livestreams
            } catch (ex: Exception) {
                _error.value = true
            }

        }
    }

}
