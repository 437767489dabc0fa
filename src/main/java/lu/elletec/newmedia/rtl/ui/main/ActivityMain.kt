/*
 * Hosts the app's main screen: a toolbar with a logo, a navigation drawer, a stack of content
 * fragments and an options menu that controls radio livestreams. Every entry point (deep-link
 * routes, the start URI from the view model, the launch intent, drawer and menu actions) ends in
 * openUri, which tries a companion app, then a web view for http(s), then contentHelper.dispatch.
 * Playback goes through a MediaController bound to LivestreamPlayerService; it connects in onStart
 * and is released in onStop, and its player events set radioIconRes, which onPrepareOptionsMenu
 * applies. Consent callbacks decide whether push is turned on and whether the splash ad is shown.
 */
package lu.elletec.newmedia.rtl.ui.main

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import dagger.hilt.android.AndroidEntryPoint

import app.binding.CompanionDialogBinding
import app.binding.MainActivityBinding
import app.feedback.FeedbackFragment
import app.gallery.GalleryDetailFragment
import app.main.MainActivityBase
import app.main.MainViewModel
import app.menu.MenuFragment
import app.network.DeviceUtils
import app.push.FragmentNavigator
import app.push.NotificationChannels
import app.push.PrefsHelper
import app.push.PushTopicSync
import app.reporter.MobileReporterFragment
import app.settings.PushSettingsFragment

import javax.inject.Inject

import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService
import lu.elletec.newmedia.rtl.models.radio.Livestream
import lu.elletec.newmedia.rtl.ui.base.BaseFragment
import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryGrid
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.login.LoginFragment
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper

/**
 * Acts as the Navigator handed to the view model, and opens nested preference screens as new
 * PushSettingsFragment instances.
 */
@AndroidEntryPoint
class ActivityMain : MainActivityBase(),
    Navigator,
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    @Inject
    lateinit var consentHelper: ConsentHelper
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper
    @Inject
    lateinit var storeHelper: PrefsHelper
    @Inject
    lateinit var pushHelper: PushTopicSync
    @Inject
    lateinit var notificationHelper: NotificationChannels
    @Inject
    lateinit var contentHelper: ContentHelper
    @Inject
    lateinit var adHelper: AdHelper


    /**
     * Scoped to this activity, so it outlives configuration changes while the activity is
     * recreated.
     */
    private val viewModel: MainViewModel by viewModels()

    private lateinit var binding: MainActivityBinding
    private lateinit var offlineDialog: AlertDialog
    /**
     * Assigned only when controllerFuture completes, so code that touches it before connection
     * must go through whenControllerReady.
     */
    private lateinit var mediaController: MediaController

    /**
     * Setup order matters: routes are registered before the view model's start URI can be
     * dispatched, and the debug flag is reset on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        notificationHelper.createChannel(
            getString(R.string.notification_channel_radio),
            "Radio Livestream",
            "Radio Livestream"
        )
        viewModel.setNavigator(this)
        viewModel.disableDebugMode()

        // Observers are registered before the offline dialog exists, which works because LiveData
        // delivers values only once the activity is at least STARTED, after onCreate has returned.
        observeViewModel()
        setupToolbar()
        setupDrawer()
        registerDeepLinks()
        createOfflineDialog()

        // Phones are locked to portrait; other devices keep the orientation the system picks.
        if (DeviceUtils.isPhone(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        ConsentHelper.setupUi(this)

        // State restoration — conditional on savedInstanceState
        if (savedInstanceState != null) {
            // After recreation the restored fragments are dropped, so the stack is rebuilt from
            // the routes and not from saved state.
            FragmentNavigator.clearFragments(this)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu)
            setDisplayShowTitleEnabled(false)
        }

        // A tap on the logo goes home, or on the settings screen counts a debug tap; see
        // navigateToHome.
        binding.logoImage.setOnClickListener { navigateToHome() }
        binding.logoImage.setOnLongClickListener { handleLogoLongClick() }
    }

    // Long-pressing the logo only has an effect while the settings screen is shown
    fun handleLogoLongClick(): Boolean {
        if (FragmentNavigator.getCurrentFragment(this) is PushSettingsFragment) {
            adHelper.toggleDebugMode()
            viewModel.onDebugLongPressed()
        }
        return true
    }

    /**
     * Maps route names to handlers. A handler that takes a Uri receives the full deep link; an
     * extra trailing string is passed to addRoute for the reporter and web routes.
     */
    private fun registerDeepLinks() {
        with(contentHelper) {
            addRoute("home", { navigateToHome() })
            addRoute("toggle-radio", { whenControllerReady { togglePlayback() } })
            addRoute("toggle-radio/*", { uri: Uri ->
                val lastPathSegment = try {
                    // A link with no path segment makes the handler return without touching
                    // playback or the menu.
                    uri.lastPathSegment!!
                } catch (ignored: NullPointerException) {
                    return@addRoute
                }
                // Only "on" and "off" act, e.g. toggle-radio/on plays the fallback stream; any
                // other segment changes nothing, but the menu is still redrawn.
                when (lastPathSegment) {
                    "on" -> whenControllerReady { playFallbackLivestream() }
                    "off" -> whenControllerReady { stopPlayback() }
                }
                invalidateOptionsMenu()
            })

            // The last path segment becomes the gallery detail id, and the optional label query
            // parameter may be null; a link with no segment opens nothing.
            addRoute("photo/*", { data: Uri ->
                val label = data.getQueryParameter("label")
                val segment = data.lastPathSegment

                segment?.let {
                    val fragment = GalleryDetailFragment.newInstance(segment, label)
                    FragmentNavigator.addFragmentWithAnimation(this@ActivityMain, fragment, data.toString())
                }
            })
            addRoute("media", { data: Uri ->
                contentHelper.extractTargetUrl(data)?.let {
                    navigateToMediaPlayer(it)
                }
            })
            addRoute("login", { navigateToLogin() })
            // The last segment, which may be null, selects the reporter category; the full link
            // string is the fragment tag.
            addRoute("reporter", { data: Uri ->
                val viewCategory = data.lastPathSegment
                val fragment = MobileReporterFragment.newInstance(viewCategory)
                FragmentNavigator.addFragmentWithAnimation(this@ActivityMain, fragment, data.toString())
            }, "reporter/*")
            addRoute("feedback", { navigateToFeedback() })
            addRoute("settings", { navigateToSettings() })
            addRoute("web", { data: Uri ->
                val link = contentHelper.extractTargetUrl(data)
                val fragment = WebViewFragment.createInstance(link)
                FragmentNavigator.addFragmentWithAnimation(this@ActivityMain, fragment, data.toString())
            }, "intern")

            addRoute("safari", { data: Uri ->
                contentHelper.extractTargetUrl(data)?.let { navigateToExternalContent(it) }
            })
        }
    }

    /**
     * Held in a field so that the same instance is added in onStart and removed in onStop.
     */
    private val consentListener =
        ConsentHelper.OnConsentChangedListener { requestConsent() }

    /**
     * Push is enabled only when the push vendor's entry is exactly true. On Android 13 and later a
     * granted entry first goes through the notification permission; a missing or false entry, or
     * an older SDK, passes that value straight to setPushEnabled.
     */
    private fun requestConsent() {
        consentHelper.collectConsentStatus(
            callback = { values ->
                val granted = true == values[R.string.consent_vendor_one_signal]
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && granted) {
                    requestNotificationPermission()
                } else {
                    pushHelper.setPushEnabled(true == values[R.string.consent_vendor_one_signal])
                }
            },
            vendorId = R.string.consent_vendor_one_signal
        )
    }

    /**
     * Each start builds a fresh controller future, matching the release in onStop.
     */
    override fun onStart() {
        super.onStart()
        viewModel.resetBackgroundState()
        connectMediaController()
        consentHelper.addConsentListener(consentListener)
    }

    /**
     * When focus was not marked lost (no video player was launched), stopping counts as going to
     * the background and the splash is marked as shown.
     */
    override fun onStop() {
        super.onStop()
        if (!viewModel.isFocusLost()) {
            viewModel.markFromBackground()
            adHelper.markSplashShown()
        }
        consentHelper.removeConsentListener(consentListener)
        // Released on every stop, so mediaController is rebuilt by the next onStart.
        releaseMediaController()
    }

    // ==================== Options Menu ====================

    private var radioIconRes = R.drawable.ic_radio_on
    override fun onResume() {
        super.onResume()
        // Redraws the menu on every resume so the radio icon and stream list reflect state that
        // changed while paused.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Cleared before inflating so repeated calls don't stack duplicate items.
        menu.clear()
        menuInflater.inflate(R.menu.menu_default, menu)
        return true
    }

    /**
     * Adds the livestream entries if the list has loaded, then applies the current radio icon.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        viewModel.livestreams.value?.let {
            updateRadioMenu(menu, it)
        }
        menu.findItem(R.id.menu_item_radio)?.let {
            val icon = AppCompatResources.getDrawable(this, radioIconRes)
            it.icon = icon
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Adds one submenu entry per livestream and hides the radio item when the list is empty; for
     * example 3 streams give 3 entries and a visible item, 0 streams give a hidden item.
     */
    private fun updateRadioMenu(menu: Menu, options: List<Livestream>) {
        val radioItem = menu.findItem(R.id.menu_item_radio) ?: return
        val subMenu = radioItem.subMenu!!

        var count = 0
        for (option in options) {
            val item = subMenu.add(option.name)
            // Thumbnails load asynchronously at 96×96 px; the icon appears only after loading, and
            // an item whose image never arrives keeps no icon.
            Glide.with(this)
                .asBitmap()
                .load(option.thumbnail)
                .override(96, 96)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        item.icon = BitmapDrawable(resources, resource)
                    }
                    // Nothing to undo, because the bitmap was wrapped in a new drawable when it
                    // was set.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            // Tapping an entry plays that stream, or stops it if it is already the one playing.
            item.setOnMenuItemClickListener {
                playLivestream(option)
                true
            }
            count++
        }
        radioItem.isVisible = count > 0
    }

    // ==================== Options Item Selection ====================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the menu indicator set in setupToolbar and opens the drawer.
        if (item.itemId == android.R.id.home) {
            openDrawer()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // ==================== Preference Callback ====================

    override fun onPreferenceStartScreen(
            preferenceFragmentCompat: PreferenceFragmentCompat,
            preferenceScreen: PreferenceScreen
    ): Boolean {
        // The nested screen opens as a new PushSettingsFragment whose preference root is that
        // screen's key, and the key also serves as the fragment tag.
        val fragment =
                PushSettingsFragment().apply {
                    arguments =
                            bundleOf(
                                    PreferenceFragmentCompat.ARG_PREFERENCE_ROOT to
                                            preferenceScreen.key
                            )
                }
        FragmentNavigator.addFragmentWithAnimation(this, fragment, preferenceScreen.key)
        return true
    }

    // ==================== MediaController ====================

    private lateinit var controllerFuture: ListenableFuture<MediaController>

    @OptIn(UnstableApi::class)
    private fun connectMediaController() {
        val sessionToken = SessionToken(
            this,
            ComponentName(this, LivestreamPlayerService::class.java)
        )
        // Connects asynchronously to the session of LivestreamPlayerService; the direct executor
        // runs the listener on whichever thread completes the future.
        controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        controllerFuture.addListener(
            {
                mediaController = controllerFuture.get()
                onControllerReady()
            },
            MoreExecutors.directExecutor()
        )
    }

    /**
     * Each player event recomputes the icon: while playing, the radio item shows ic_radio_off,
     * otherwise ic_radio_on, and the menu is redrawn to apply it.
     */
    private fun onControllerReady() {
        mediaController.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                radioIconRes = if (player.isPlaying) {
                    R.drawable.ic_radio_off
                } else {
                    R.drawable.ic_radio_on
                }
                invalidateOptionsMenu()
            }
        })
    }

    // A route can come before the controller has connected.
    private fun whenControllerReady(action: Runnable) =
        controllerFuture.addListener(action, ContextCompat.getMainExecutor(this))

    /**
     * Releases the controller, or cancels the connection if it has not finished.
     */
    private fun releaseMediaController() {
        MediaController.releaseFuture(controllerFuture)
    }

    /**
     * Built once in onCreate; its close button cancels the dialog and finishes the activity.
     */
    private fun createOfflineDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(R.string.dialog_offline)
            .setNeutralButton(R.string.dialog_close) { dialog, _ ->
                dialog?.cancel()
                finish()
            }
        offlineDialog = builder.create()
    }

    // ==================== Drawer ====================

    private fun openDrawer() { binding.drawerLayout.openDrawer(GravityCompat.START) }
    private fun closeDrawer() { binding.drawerLayout.closeDrawer(GravityCompat.START) }
    fun isDrawerOpen(): Boolean { return binding.drawerLayout.isDrawerOpen(GravityCompat.START) }

    private fun setupDrawer() {
        binding.drawerLayout.setDrawerShadow(R.drawable.shadow, GravityCompat.START)
    }

    // ==================== ViewModel Observation ====================

    private fun observeViewModel() {
        viewModel.menu.observe(this) { updateMenuFragment(it) }
        viewModel.startUri.observe(this) { handleInitialRoute(it) }

        viewModel.overlayVisible.observe(this) { setActionBarVisible(it) }
        viewModel.debugMode.observe(this) { setIconMirrored(it) }

        viewModel.livestreams.observe(this) { invalidateOptionsMenu() }

        viewModel.error.observe(this) { handleOfflineState(it) }
    }

    /**
     * Does nothing if no action bar has been set.
     */
    private fun setActionBarVisible(isVisible: Boolean) {
        val actionBar = supportActionBar ?: return
        if (isVisible) actionBar.show() else actionBar.hide()
    }

    /**
     * Returns true when the URI was handled here through a direct launch or the dialog, and false
     * so that openUri goes on with normal dispatch. The scheme's position in app_companion_schemes
     * indexes the parallel key, market URL, name and drawable arrays, so a scheme at position 1
     * reads position 1 of each.
     */
    private fun tryOpenCompanionApp(uri: Uri): Boolean {
        val companionSchemes = resources.getStringArray(R.array.app_companion_schemes).toList()
        if (!companionSchemes.contains(uri.scheme)) {
            return false
        }
        val index = companionSchemes.indexOf(uri.scheme!!)

        val choiceStoreKey = resources
            .getStringArray(R.array.app_companion_choice_store_key)[index]
        val marketUrl = resources
            .getStringArray(R.array.app_companion_market_urls)[index]
        val mediaName = resources
            .getStringArray(R.array.app_companion_public_names)[index]

        var canOpen = true
        var canStore = true

        // A stored false choice means the user declined earlier, so the link falls through to
        // normal handling.
        if (storeHelper.preferences.contains(choiceStoreKey) &&
            !storeHelper.getBoolean(choiceStoreKey)
        ) {
            return false
        }

        // canOpen is true when some installed app resolves the scheme URI.
        val intent = Intent(Intent.ACTION_MAIN)
            .setData(uri)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (intent.resolveActivity(packageManager) == null) {
            canOpen = false
        }

        // canStore is true when the store package can open the market URL.
        val storeIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(marketUrl))
            .setPackage("com.android.vending")
        if (storeIntent.resolveActivity(packageManager) == null) {
            canStore = false
        }

        if (canOpen || canStore) {
            // A stored true choice with the app installed opens it without asking again.
            if (
                storeHelper.preferences.getBoolean(choiceStoreKey, false) &&
                canOpen
            ) {
                startActivity(intent)
                return true
            }

            val ta: TypedArray
            val resId: Int
            val targetIntent: Intent
            // If the app is not installed the dialog offers the store download with its download
            // image; otherwise it offers the app link.
            if (!canOpen) {
                ta = resources.obtainTypedArray(R.array.app_companion_download_drawables)
                resId = ta.getResourceId(index, 0)
                ta.recycle()
                targetIntent = storeIntent
            } else {
                ta = resources.obtainTypedArray(R.array.app_companion_link_drawables)
                resId = ta.getResourceId(index, 0)
                ta.recycle()
                targetIntent = intent
            }

            // Accepting stores true and starts the chosen intent; declining stores false and
            // reopens the URI, which then returns false here and continues with normal dispatch.
            showDownloadDialog(
                mediaName,
                resId,
                View.OnClickListener {
                    storeHelper.putBoolean(choiceStoreKey, true)
                    startActivity(targetIntent)
                },
                View.OnClickListener {
                    storeHelper.putBoolean(choiceStoreKey, false)
                    openUri(uri)
                }
            )
            return true
        } else {
            return false
        }
    }

    /**
     * Guards against stacking the same dialog when the error value is delivered again.
     */
    private fun showOfflineDialog() {
        if (!offlineDialog.isShowing) offlineDialog.show()
    }

    /**
     * Shows a full-screen translucent dialog whose accept button carries the app name.
     */
    private fun showDownloadDialog(
        appName: String,
        imageResId: Int,
        yesListener: View.OnClickListener,
        noListener: View.OnClickListener
    ) {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        val dialogBinding = CompanionDialogBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(dialogBinding.root)
        // Not cancelable, so only the two buttons close it; each runs its listener before
        // dismissing.
        dialog.setCancelable(false)

        dialogBinding.messageImage.setImageResource(imageResId)
        dialogBinding.acceptButton.setText(appName)

        dialogBinding.acceptButton.setOnClickListener { buttonView ->
            yesListener.onClick(buttonView)
            dialog.dismiss()
        }
        dialogBinding.declineButton.setOnClickListener { buttonView ->
            noListener.onClick(buttonView)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A scaleX of −1 flips the logo horizontally, which marks that debug mode is on.
     */
    private fun setIconMirrored(isMirrored: Boolean) {
        if (isMirrored) {
            binding.logoImage.scaleX = -1f
        } else {
            binding.logoImage.scaleX = 1f
        }
    }

    /**
     * Opens the view model's start URI first, then the launch intent's data when it is neither
     * null nor empty, so a deep link ends on top of the start screen; ad consent is requested
     * afterwards.
     */
    private fun handleInitialRoute(data: Uri) {
        openUri(data)
        intent?.let {
            if (it.data != null && it.data != Uri.EMPTY) {
                openUri(it.data!!)
            }
        }
        requestAdConsent()
    }

    /**
     * The splash ad is shown only when the ad vendor's consent value is exactly true.
     */
    private fun requestAdConsent() {
        consentHelper.collectConsentStatus(
            callback = { values ->
                if (true == values[R.string.consent_vendor_adnuntius_ads]) adHelper.showSplash(binding.splashView, null)
            },
            vendorId = R.string.consent_vendor_adnuntius_ads
        )
    }

    /**
     * Replaces the drawer content with a new MenuFragment tagged "menu" on each new menu value.
     */
    private fun updateMenuFragment(data: MenuData) {
        val manager = supportFragmentManager
        // Skips the change once the manager is destroyed, since a transaction cannot be committed
        // then.
        if (manager.isDestroyed) return

        val transaction = manager.beginTransaction()
        val fragment = MenuFragment.newInstance(data)
        transaction.replace(R.id.left_drawer, fragment, "menu")
        // Allowing state loss lets the update run after state is saved; executing pending
        // transactions applies it right away.
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    /**
     * Only true acts; false leaves an open dialog as it is.
     */
    private fun handleOfflineState(isOffline: Boolean) {
        if (isOffline) showOfflineDialog()
    }

    // ==================== Push Permission ====================

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            pushHelper.setPushEnabled(granted)
        }

    /**
     * An existing grant enables push at once; otherwise the system dialog is launched and its
     * result reaches the launcher callback.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        val granted = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            pushHelper.setPushEnabled(true)
        } else {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // ==================== Helpers ====================

    private fun togglePlayback() {
        // Toggles based on the controller's playing state: playing stops, idle starts the fallback
        // stream.
        if (mediaController.isPlaying) { stopPlayback() } else { playFallbackLivestream() }
    }

    private fun stopPlayback() {
        // Clearing the items before stopping leaves the player with nothing to resume.
        mediaController.clearMediaItems()
        mediaController.stop()
    }

    /**
     * Also redraws the menu, since the visible fragment and the radio state may have changed.
     */
    private fun expandAppBar() {
        invalidateOptionsMenu()
        binding.appBarLayout.setExpanded(true)
    }

    /**
     * Tapping the stream that is already playing stops it; comparison is by mediaId against
     * contentId. Otherwise the stream replaces whatever is playing.
     */
    fun playLivestream(livestream: Livestream) {
        if (mediaController.isPlaying) {
            val currentId = mediaController.currentMediaItem?.mediaId
            if (currentId.equals(livestream.contentId)) {
                stopPlayback()
                return
            }
        }

        val uri = Uri.parse(livestream.url)
        // The Livestream travels in the metadata extras under
        // player_metadata_analytics_livestream, where the service side can read it.
        val args = bundleOf("player_metadata_analytics_livestream" to livestream)

        // Built as an HLS (m3u8) live item whose mediaId is the contentId, which lets the check
        // above match it later.
        val mediaItem = MediaItem.Builder()
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaId(livestream.contentId!!)
            .setUri(uri)
            .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build())
            .setMediaMetadata(MediaMetadata.Builder().setExtras(args).build())
            .build()

        mediaController.setMediaItem(mediaItem)
        mediaController.prepare()
        mediaController.play()
    }

    /**
     * Builds a Livestream from three strings held in storeHelper under the
     * radio_livestream_fallback keys.
     */
    private fun playFallbackLivestream() {
        val fallbackChannel =
            storeHelper.getString("radio_livestream_fallback_channel")!!
        val fallbackId =
            storeHelper.getString("radio_livestream_fallback_content_id")!!
        val fallbackUrl =
            storeHelper.getString("radio_livestream_fallback_url")!!
        playLivestream(Livestream(fallbackChannel, fallbackId, fallbackUrl))
    }

    // ==================== Navigator ====================

    override fun navigateToHome() {
        // On the settings screen a home tap counts as a debug tap and does not navigate; elsewhere
        // it empties the fragment stack and expands the app bar.
        val fragment = FragmentNavigator.getCurrentFragment(this)
        if (fragment is PushSettingsFragment) {
            viewModel.onDebugTapped()
        } else {
            FragmentNavigator.popAllFragments(this)
            expandAppBar()
        }
    }

    override fun navigateToLogin() {
        val fragment = LoginFragment()
        FragmentNavigator.addFragmentWithAnimation(this, fragment, "login")
        closeDrawer()
    }

    override fun navigateToSettings() {
        val fragment = PushSettingsFragment()
        FragmentNavigator.addFragmentWithAnimation(this, fragment, "settings")
        closeDrawer()
    }

    override fun navigateToFeedback() {
        val fragment = FeedbackFragment()
        FragmentNavigator.addFragmentWithAnimation(this, fragment, "feedback")
        closeDrawer()
    }

    override fun navigateToMobileReporter() {
        val fragment = MobileReporterFragment.newInstance()
        FragmentNavigator.addFragmentWithAnimation(this, fragment, "mobile_reporter")
        closeDrawer()
    }

    /**
     * Removes the app scheme's safari prefix, so an app link whose path after safari/ holds a web
     * address opens that address in an external activity.
     */
    override fun navigateToExternalContent(url: String) {
        val externalUrl = url.replace("${getString(R.string.app_scheme)}://safari/", "")
        val externalUri = Uri.parse(externalUrl)
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(externalUri)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        closeDrawer()
    }

    /**
     * Focus is marked lost before the video player starts, so the onStop that follows is not
     * counted as going to the background.
     */
    override fun navigateToMediaPlayer(contentUrl: String) {
        val adUrl = adHelper.buildVideoAdUrl(contentUrl)
        viewModel.markFocusLost()
        startActivity(ActivityVideoPlayer.createIntent(this, adHelper.sanitizeUrl(contentUrl), adUrl))
        closeDrawer()
    }

    /**
     * Closes an open drawer first, then dispatches through openUri, optionally emptying the stack.
     */
    override fun navigateTo(uri: Uri, clearBackStack: Boolean) {
        if (isDrawerOpen()) closeDrawer()
        openUri(uri, clearBackStack)
    }

    /**
     * Pops the current fragment before adding the detail view, so the new screen replaces the top
     * entry.
     */
    override fun navigateToGalleryDetail(gallery: Gallery, index: Int) {
        FragmentNavigator.popFragmentWithAnimation(this)
        invalidateOptionsMenu()
        expandAppBar()
        val fragment = GalleryDetailFragment.newInstanceAt(gallery, index)
        FragmentNavigator.addFragmentWithAnimation(this, fragment, "gallery_image")
        closeDrawer()
    }

    /**
     * Pops the current fragment so the grid takes its place on the stack.
     */
    override fun navigateToGalleryGrid(gallery: Gallery) {
        FragmentNavigator.popFragmentWithAnimation(this)
        invalidateOptionsMenu()
        expandAppBar()
        val fragment = FragmentGalleryGrid.newInstance(gallery)
        FragmentNavigator.addFragmentWithAnimation(this, fragment, "gallery_grid")
        closeDrawer()
    }

    override fun navigateBack() {
        FragmentNavigator.popFragmentWithAnimation(this)
        expandAppBar()
    }

    /**
     * Handled in order: an open drawer closes, the current fragment may consume the press, the
     * last stack entry finishes the activity, and anything else pops one fragment.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isDrawerOpen()) { closeDrawer(); return }
        val fragment = FragmentNavigator.getCurrentFragment(this)
        if (fragment is BaseFragment.OnBackPressedListener && fragment.onBackPressed()) return
        if (supportFragmentManager.backStackEntryCount == 1) { finish(); return }
        FragmentNavigator.popFragmentWithAnimation(this)
        expandAppBar()
    }

    /**
     * Results are forwarded to the fragments through FragmentNavigator.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FragmentNavigator.forwardActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Companion handling comes first, so a companion scheme never reaches the web view or the
     * routes.
     */
    private fun openUri(uri: Uri, clearBackStack: Boolean = false) {
        if (tryOpenCompanionApp(uri)) return
        if (clearBackStack) FragmentNavigator.popAllFragments(this)

        val scheme = uri.scheme
        // http and https in any case, e.g. "HTTPS", open in a web view tagged with the URI; any
        // other scheme goes to contentHelper.dispatch, where the routes registered above were
        // added.
        if ("http".equals(scheme, ignoreCase = true) || "https".equals(scheme, ignoreCase = true)) {
            val fragment = WebViewFragment.createInstance(uri.toString())
            FragmentNavigator.addFragmentWithAnimation(this, fragment, uri.toString())
        } else {
            contentHelper.dispatch(uri)
        }
    }
}
