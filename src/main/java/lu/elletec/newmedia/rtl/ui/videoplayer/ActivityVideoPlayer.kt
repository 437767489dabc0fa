/*
 * A full-screen video player screen that reads a content URL and an optional ad URL from its
 * intent extras, which createIntent writes. onCreate records the video for analytics and asks the
 * view model to load the timetable. When contentUriSource emits, the screen asks for ad consent
 * and then sets up the player with ads only if consent was given. Lifecycle hooks report the
 * played ranges: onPause queues a delayed report, onResume cancels it, and onDestroy cancels any
 * queued report and sends one at once. Once playback ends, finished stops these reports.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.binding.VideoPlayerBinding
import com.theoplayer.android.api.event.player.PlayerEventTypes
import com.theoplayer.android.api.player.Player
import dagger.hilt.android.AndroidEntryPoint
import app.network.DeviceUtils
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import app.playback.connectAndRelease
import app.player.TvGuideViewModel
import app.player.VideoPlayerActivityBase
import app.player.buildSourceDescription
import app.push.PrefsHelper

@AndroidEntryPoint
class ActivityVideoPlayer : VideoPlayerActivityBase(), AnalyticsHelper.AnalyticsProvider {
    /**
     * Set to null in onDestroy, after which the binding getter throws.
     */
    private var _binding: VideoPlayerBinding? = null
    private val binding get() = _binding!!

    private var player: Player? = null
    /**
     * Set by the player's ENDED listener, so no progress is reported after playback ends.
     */
    var finished = false
    var wasPaused = false

    private val viewModel: TvGuideViewModel by viewModels()
    /**
     * Stays uninitialised when the intent has no content URL, which is why onDestroy checks
     * isInitialized.
     */
    lateinit var contentUri: Uri

    @Inject
    lateinit var analyticsHelper: PlayerAnalytics

    @Inject
    lateinit var storeHelper: PrefsHelper

    @Inject
    lateinit var consentHelper: ConsentHelper

    /**
     * Starts from the URI parameters, then adds the timeslot extras, which replace any URI
     * parameter with the same key.
     */
    override fun getAnalyticsParameters(): Map<String, Any> =
        HashMap<String, Any>(analyticsHelper.buildUriParameters(contentUri)).apply {
            putAll(viewModel.currentTimeslotExtras)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        _binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        DeviceUtils.enterFullScreen(this)

        val (contentUrl, adUrl) = parseArguments(intent)
        // Without extras or a content URL, the screen shows an error and finishes before
        // contentUri is set.
        if (contentUrl == null) {
            showErrorAndFinish(R.string.toast_general_error)
            return
        }

        contentUri = contentUrl.toUri()
        analyticsHelper.setVideoCookie(contentUri.toString())
        analyticsHelper.trackVideo(contentUri)

        // The emitted value is ignored, and each emission asks for consent and configures the
        // player again.
        viewModel.contentUriSource
            .observe(this) { _ ->
                requestConsent(adUrl)
            }
        viewModel.loadTimetable(contentUri)
    }

    override fun onDestroy() {
        // Any delayed report queued by onPause is cancelled and replaced by an immediate one. With
        // no content URL there is nothing to report.
        if (!finished && ::contentUri.isInitialized) {
            analyticsHelper.cancelDelayedWork()
            reportProgress()
        }
        // Must run before _binding is cleared, because binding throws once it is null.
        binding.playerView.onDestroy()
        _binding = null
        DeviceUtils.exitFullScreen(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (!finished) {
            wasPaused = true
            // Queues a report with a delay of 30 rather than sending it, so onResume can cancel it
            // if the user returns.
            reportProgress(30)
        }

        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            wasPaused = false
            analyticsHelper.cancelDelayedWork()
        }

        binding.playerView.onResume()
    }

    override fun onStart() {
        super.onStart()
        connectAndRelease()
    }

    /**
     * Reads the player and its duration from the view rather than the player field, which stays
     * null until configurePlayer succeeds.
     */
    fun reportProgress(withDelay: Long = 0) {
        analyticsHelper.trackPlayedRanges(
            binding.playerView.player, this, binding.playerView.player.duration,
            withDelay
        )
    }

    fun requestConsent(adUrl: String?) {
        consentHelper.collectConsentStatus({
            configurePlayer(adUrl, it)
        }, R.string.consent_vendor_adnuntius_ads)
    }

    fun showErrorAndFinish(errorRes: Int) {
        DeviceUtils.showToastResource(this, errorRes)
        finish()
    }

    fun parseArguments(intent: Intent): Pair<String?, String?> {
        val bundle = intent.extras
        if (bundle == null) return Pair(null, null)
        return Pair(bundle.getString(ARG_CONTENT_URL), bundle.getString(ARG_AD_URL))
    }

    private fun configurePlayer(adUrl: String?, status: Map<Int, Boolean>) {
        // Ads are enabled only when the vendor's entry is true, so a missing entry counts as no
        // consent.
        val isAdsConsented = status[R.string.consent_vendor_adnuntius_ads] == true
        try {
            player = binding.playerView.player.apply {
                setAutoplay(true)
                source = this@ActivityVideoPlayer.buildSourceDescription(contentUri, isAdsConsented, adUrl)
                addEventListener(PlayerEventTypes.ENDED) { finished = true }
            }
            analyticsHelper.attachPlayerListeners(player!!, this@ActivityVideoPlayer)
        } catch (e: Exception) {
            showErrorAndFinish(R.string.toast_general_error)
        }
    }

    companion object {
        const val ARG_CONTENT_URL = "argument_content_url"
        const val ARG_AD_URL = "argument_ad_url"

        /**
         * replaceExtras drops any earlier extras, and a null adUrl is read back as null by
         * parseArguments.
         */
        fun createIntent(context: Context, contentUrl: String, adUrl: String?): Intent = Intent(context, ActivityVideoPlayer::class.java).apply {
            replaceExtras(bundleOf(
                ARG_CONTENT_URL to contentUrl,
                ARG_AD_URL to adUrl))
        }
    }
}
