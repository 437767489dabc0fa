/*
 * Hosts a WebView that loads a URL taken from the fragment arguments, or from saved state, and
 * exposes the fragment to the page as a JavaScript bridge. Through the bridge the page reports
 * analytics, sets a custom back target, supplies share data and asks to open other apps. onCreate
 * settles the URL, onViewCreated wires the clients and bridges and starts the load, and
 * setUserVisibleHint pauses, resumes or force-reloads the page as the fragment is shown or hidden.
 * The binding exists only between onCreateView and onDestroyView, and every method that
 * dereferences it with !! depends on being called inside that window.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gemius.sdk.Config
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import app.network.DeviceUtils.isDebugModeEnabled
import app.network.DeviceUtils.isTablet
import app.network.DeviceUtils.showGeneralError
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.base.BaseFragment
import lu.elletec.newmedia.rtl.ui.login.LoginHelper
import lu.elletec.newmedia.rtl.utils.StringMapDeserializer
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper.Companion.disableNoticeParameter
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper.Companion.injectJavascriptWhenReady
import app.main.MainViewModel
import webclient.ExtendedWebViewClient

@AndroidEntryPoint
class WebViewFragment : WebViewFragmentBase(), BaseFragment.OnBackPressedListener {

    /**
     * Attached to the swipe layout in onResume; a pull forces a full reload of the current page
     * through reloadPage.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { reloadPage() }

    /**
     * Registered in onViewCreated and removed in onDestroyView, because applyUserAgent
     * dereferences the binding and would fail once the view is gone.
     */
    private val userAgentListener = Config.OnSdkUserAgentChangedListener { applyUserAgent(it) }

    /**
     * Created as a field so the launcher is registered before the fragment is created, as the
     * Activity Result API requires; results go to handleImagePickerResult.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleImagePickerResult(it) }

    /**
     * Invoked by the chrome client when a page asks for a file; it opens an image chooser and
     * keeps the WebView's callback until a result arrives.
     */
    private val fileUploadCallback = object : ExtendedWebChromeClient.FileUploadCallback {
        override fun callback(filePathCallback: ValueCallback<Array<Uri>>?): Boolean {
            // An earlier request that is still pending is answered with null, so it is not left
            // waiting when the new callback replaces it.
            this@WebViewFragment.filePathCallback?.onReceiveValue(null)
            this@WebViewFragment.filePathCallback = filePathCallback

            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }

            val intent = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            }

            // Returns true once the chooser is launched; if no activity can handle it, the stored
            // callback is dropped and false is returned.
            return try {
                imagePickerLauncher.launch(intent)
                true
            } catch (e: ActivityNotFoundException) {
                this@WebViewFragment.filePathCallback = null
                false
            }
        }
    }

    //region Private Properties

    private lateinit var url: String

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentWebviewBinding? = null

    /**
     * Makes the first visible hint only resume the page, without calling backCommit or sending
     * analytics.
     */
    private var skipInitialVisibilityChange = true
    /**
     * Set by the page through setBackButton and never cleared, so once set it takes over every
     * later back press that is not closing a full-screen video.
     */
    private var backButtonUrl: String? = null
    /**
     * The URL of the last forced reload; when that URL finishes loading, the WebView history is
     * cleared so back cannot land on the intermediate about:blank page.
     */
    private var loadedUrl: String? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var shareData: ShareData? = null
    /**
     * Scroll offset saved before a forced reload and restored once by refreshWebViewLayout.
     */
    private var scrollY = 0
    private var chromeClient: ExtendedWebChromeClient? = null

    //endregion

    //region Public Properties

    @Inject
    lateinit var telephonyManager: TelephonyManager

    @Inject
    lateinit var webViewClient: ExtendedWebViewClient

    @Inject
    lateinit var loginHelper: LoginHelper

    /**
     * Scoped to the activity, so it is shared with the chrome client and any other fragment that
     * uses the activity's MainViewModel.
     */
    val viewModel by viewModels<MainViewModel>(ownerProducer = { requireActivity() })

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val requireBinding: FragmentWebviewBinding
        get() = binding!!

    //endregion

    //region JS Methods

    @JavascriptInterface
    fun callAnalytics(params: String) {
        // Called from page JavaScript; blank input is ignored, and otherwise the JSON object is
        // read as a string map and tracked as a screen view.
        if (params.isNotBlank()) {
            val gson = GsonBuilder()
                .registerTypeAdapter(Map::class.java, StringMapDeserializer())
                .create()

            val analyticsParams: Map<String, String> =
                gson.fromJson(params, Map::class.java) as Map<String, String>

            analyticsHelper.trackScreenWithParameters(params = analyticsParams)
        }
    }

    /**
     * Same parsing as the one-argument overload, but the map is sent as a named event instead of a
     * screen view.
     */
    @JavascriptInterface
    fun callAnalytics(event: String, params: String) {
        if (params.isNotBlank()) {
            val gson = GsonBuilder()
                .registerTypeAdapter(Map::class.java, StringMapDeserializer())
                .create()

            val analyticsParams: Map<String, String> =
                gson.fromJson(params, Map::class.java) as Map<String, String>

            analyticsHelper.sendEvent(eventName = event, params = analyticsParams)
        }
    }

    @JavascriptInterface
    fun setBackButton(url: String) {
        // Only stores the target; it is used by onBackPressed.
        backButtonUrl = url
    }

    @JavascriptInterface
    fun setShareData(data: String) {
        // Invalidating the menu makes onCreateMenu run again, and it now finds share data and
        // inflates the share item.
        shareData = Gson().fromJson(data, ShareData::class.java)
        // JavaScript calls arrive off the main thread.
        Handler(Looper.getMainLooper()).post { activity?.invalidateOptionsMenu() }
    }

    //endregion

    //region Lifecycle Methods

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Resolved from the arguments first; a URL restored from saved state replaces it below.
        url = resolveInitialUrl()

        // Flushes the shared cookie store to persistent storage before the page is loaded.
        CookieManager.getInstance().flush()

        // Screen name for analytics
        screenName = try {
            "webview/" + URLEncoder.encode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            "webview"
        }

        //region ---Restore state if any
        if (bundle != null) {
            // The same key that onSaveInstanceState writes the WebView's current URL under.
            val urlState = bundle.getString("FragmentWebView.state_url")
            if (!urlState.isNullOrBlank()) {
                url = urlState
            }
        }
        //endregion
    }

    override fun onStart() {
        super.onStart()

        // Reloads only when the fragment is the visible one and the shared view model reports a
        // resume from the background.
        if (userVisibleHint && viewModel.isBackgroundResume()) {
            binding!!.webview.reload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebviewBinding.inflate(inflater, viewGroup, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is bound to the view lifecycle and is active from STARTED, so it goes away
        // with the view.
        registerMenuProvider()

        Config.addOnSdkUserAgentChangedListener(userAgentListener)
        analyticsHelper.initUserAgent(binding!!.webview)

        loginHelper.attachWebBridge(binding!!.webview)

        // The injected client is handed this fragment and a listener that finishes every page
        // load.
        webViewClient.apply {
            this.fragment = this@WebViewFragment
            this.pageFinishedListener =
                OnPageFinishedListener {
                    // Example: reloadPage on page P loads about:blank and then P and records P;
                    // when P finishes, the history is cleared, so goBack cannot return to the
                    // blank page.
                    if (it.equals(loadedUrl, ignoreCase = true)) {
                        binding!!.webview.clearHistory()
                    }

                    // Consent JavaScript is injected after every finished load, not only the
                    // first.
                    binding!!.webview.injectJavascriptWhenReady()

                    refreshWebViewLayout()
                    // Hides the loading view shown by onViewCreated and ends any pull-to-refresh
                    // spinner.
                    binding!!.loadingView.visibility = View.GONE
                    binding!!.swipeRefresh.isRefreshing = false
                }
        }

        // The page reaches the @JavascriptInterface methods of this fragment under the name held
        // in the resource string.
        binding!!.webview.addJavascriptInterface(this, getString(R.string.javascript_interface))
        binding!!.webview.webViewClient = webViewClient

        binding!!.webview.webChromeClient =
            ExtendedWebChromeClient(requireActivity(), binding!!.webview, viewModel, fileUploadCallback)
                .also { chromeClient = it }

        binding!!.webview.requestFocus()
        // The loading view stays visible until the page-finished listener hides it.
        binding!!.webview.loadUrl(url)
        binding!!.loadingView.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keep the latest URL loaded; without a view, the restored page starts from its argument.
        outState.putString("FragmentWebView.state_url", binding?.webview?.url)
    }

    override fun onResume() {
        super.onResume()

        // The refresh listener is set again on every resume.
        binding!!.swipeRefresh.setOnRefreshListener(onRefreshListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removed before the binding is cleared, so a late user-agent change cannot reach a null
        // binding.
        Config.removeOnSdkUserAgentChangedListener(userAgentListener)

        // Clearing the share data and invalidating the menu removes the share item, since
        // onCreateMenu returns early without data.
        shareData = null
        activity?.invalidateOptionsMenu()

        // The login bridge is detached while the WebView still exists, before it is destroyed and
        // the binding dropped.
        loginHelper.detachWebBridge(binding!!.webview)

        binding!!.webview.onDestroy()
        binding = null
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(newVisibility: Boolean) {
        // Visibility comes from the deprecated user-visible hint, so a container that drives this
        // hint decides when the page pauses and resumes.
        super.setUserVisibleHint(newVisibility)

        // Fails if the URL has not been resolved yet
        url

        // On becoming visible, the page resumes and, if the client asks for it, is fully reloaded
        // with its scroll position kept.
        if (newVisibility) {
            binding!!.webview.onResume()
            // Same about:blank-then-URL reload as reloadPage, but the current URL is asserted
            // non-null and the scroll offset is saved for refreshWebViewLayout.
            if (webViewClient.needsReload) {
                val currentUrl = binding!!.webview.url
                scrollY = binding!!.webview.scrollY
                binding!!.webview.loadUrl("about:blank")
                binding!!.webview.loadUrl(currentUrl!!)
                loadedUrl = currentUrl
            }

            // Only the first visible call returns here; every later one tells the page through
            // backCommit and requests analytics.
            if (skipInitialVisibilityChange) {
                skipInitialVisibilityChange = false
                return
            }

            binding!!.webview.loadUrl("javascript: backCommit()")

            triggerAnalyticsCallback()
            return
        }

        // On being hidden, the page is paused.
        binding!!.webview.onPause()
    }
    //endregion

    //region OnBackPressedListener

    /**
     * Allow WebView to go back using the JS custom back url
     * @return true if the back is handled, false otherwise
     */
    override fun onBackPressed(): Boolean {
        // Back leaves a page's full-screen video first: the page is told, then the rest is restored.
        chromeClient?.takeIf { it.isCustomViewShown }?.let {
            it.hideCustomView()
            it.onHideCustomView()
            return true
        }

        // A custom back URL from the page wins over the WebView history.
        if (backButtonUrl != null) {
            val url = Uri.parse(backButtonUrl)
            refreshWebViewLayout()

            // pop this screen first, then open the back URL on top of what is left
            navigateBack()
            viewModel.navigateTo(url, false)
            return true
        }

        // Falls back to the WebView history; false lets the caller handle back itself.
        return if (binding!!.webview.canGoBack()) {
            binding!!.webview.goBack()
            refreshWebViewLayout()
            true
        } else false
    }

    //endregion

    //region Public Methods

    fun triggerAnalyticsCallback() {
        // Get the result from JS and forward it to analytics
        binding!!.webview.evaluateJavascript("callMobileAnalytics();") {
            // evaluateJavascript returns the value as JSON, so a function that returns nothing
            // yields the text null, which handleAnalyticsScript ignores.
            handleAnalyticsScript(js = it)
        }
    }

    /**
     * Provide context for js dispatcher
     * @return Params needed for webview application context
     */
    @JavascriptInterface
    fun getAppParams(): String {
        // Builds the app context the page reads as a JSON string; it runs on the JavaScript
        // thread, and requireContext throws if the fragment is detached.
        val json = JsonObject()
        json.addProperty("isApp", "true")
        json.addProperty("debug", requireContext().isDebugModeEnabled)
        json.addProperty("mo", telephonyManager.networkOperatorName)
        json.addProperty(
            "dev",
            if (requireContext().isTablet) "t" else "s"
        )
        json.addProperty("appScheme", getString(R.string.app_scheme))
        json.addProperty("appId", "lu.elletec.newmedia.rtl")
        json.addProperty("appVer", "4.0.13")
        json.addProperty("appCode", 150)
        json.addProperty("appInstallerId", "Google")

        // The system font scale is read from settings; if the read fails, 1.0 is reported instead.
        try {
            json.addProperty(
                "fontScale", Settings.System.getFloat(
                    requireContext().contentResolver,
                    Settings.System.FONT_SCALE
                )
            )
        } catch (e: Exception) {
            json.addProperty("fontScale", 1.0)
        }

        return json.toString()
    }

    /**
     * Launched from JS to open external apps
     * @param deepLink deep link for the app; i.e: lux://news
     * @param webLink web link of the app
     * @param storeLink store link for the app in PS
     */
    @JavascriptInterface
    fun openAppUrl(deepLink: String, webLink: String, storeLink: String) {
        // Does nothing when the fragment is not attached.
        val context = context ?: return

        val deeplinkIntent = Intent(Intent.ACTION_VIEW)
            .setData(deepLink.toUri())
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // check if app has installed
        if (deeplinkIntent.resolveActivity(context.packageManager) != null) {
            // The deep link is used whenever some installed activity can handle it; the store and
            // browser links are then never checked.
            context.startActivity(deeplinkIntent)
            return
        }
        // Limited to the Play Store package, so it resolves only if that app is installed.
        val playStoreIntent = Intent(Intent.ACTION_VIEW)
            .setData(storeLink.toUri())
            .setPackage("com.android.vending")

        // check if play store app exists
        val hasPlayStoreApp = playStoreIntent.resolveActivity(context.packageManager) != null

        val browserIntent = Intent(Intent.ACTION_VIEW)
            .setData(webLink.toUri())
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // check if browser app exists
        val hasBrowserApp = browserIntent.resolveActivity(context.packageManager) != null

        // app is not installed, check if it has a PlayStore link
        if (hasPlayStoreApp && hasBrowserApp) {
            // With both options available, the user chooses; the dialog is posted to the main
            // looper because bridge calls arrive on another thread.
            Handler(Looper.getMainLooper()).post {
                // ask user whether to open the link on browser or go to PlayStore
                showAppLinkDialog(
                    openLinkIntent = browserIntent,
                    openStoreIntent = playStoreIntent
                )
            }
        } else if (hasBrowserApp) {
            // open the link on browser
            context.startActivity(browserIntent)
        } else if (hasPlayStoreApp) {
            // go to PS
            context.startActivity(playStoreIntent)
        } else {
            // Reached only when neither the browser link nor the store link can be handled.
            this.context.showGeneralError()
        }
    }

    //endregion

    //-------PRIVATE METHODS

    //region Util Methods

    /**
     * Refresh the webview layout and restore the saved scroll position
     */
    private fun refreshWebViewLayout() {
        // Forces a redraw and a new layout pass before any saved scroll position is applied.
        binding!!.webview.invalidate()
        binding!!.webview.requestLayout()

        // The offset is applied once and then reset to 0, so later refreshes do not jump back to
        // it.
        if (scrollY > 0) {
            // restore the scroll position as close as possible
            binding!!.webview.scrollTo(0, scrollY)
            scrollY = 0
        }
    }

    /**
     * Rewrites every match of the pattern from resources with the staging replacement, also from
     * resources.
     */
    private fun replaceUrlForStaging(url: String): String {
        return url.replace(
            regex = getString(R.string.url_pattern).toRegex(),
            replacement = getString(R.string.url_staging_replacement)
        )
    }

    /**
     * A missing argument becomes about:blank; only URLs that start with http are rewritten, first
     * for staging in debug mode and then to disable the notice parameter.
     */
    private fun resolveInitialUrl(): String {
        // Get URL given as argument
        var url =
            requireArguments().getString(URL_ARG) ?: "about:blank"
        if (url.startsWith("http")) {
            // Check if url requires staging substitution
            if (requireContext().isDebugModeEnabled) {
                url = replaceUrlForStaging(url)
            }

            url = url.disableNoticeParameter()
        }

        return url
    }

    private fun showAppLinkDialog(openLinkIntent: Intent, openStoreIntent: Intent) {
        val builder = AlertDialogBuilder(requireActivity(), 0)
        builder.setMessage(R.string.dialog_app_link_text)
        // Negative opens the link in the browser, positive opens the store, and neutral cancels.
        builder.setNegativeButton(R.string.dialog_app_link_browser) { dialog, _ ->
            requireContext().startActivity(openLinkIntent)
            dialog.dismiss()
        }
        builder.setPositiveButton(R.string.dialog_app_link_store) { dialog, _ ->
            requireContext().startActivity(openStoreIntent)
            dialog.dismiss()
        }
        builder.setNeutralButton(R.string.dialog_app_link_cancel) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    private fun handleAnalyticsScript(js: String?) {
        // Skips null, blank and the literal null that evaluateJavascript returns for an undefined
        // result.
        if (js != null && js.isNotBlank() && js != "null") {
            // Parse return results
            val analyticsParams: Map<String, String> =
                Gson().fromJson(js, Map::class.java) as Map<String, String>

            analyticsHelper.trackScreenWithParameters(params = analyticsParams)
        }
    }

    /**
     * Loading about:blank before the same URL forces a fresh load, and recording the URL lets the
     * page-finished listener clear the blank entry from history; a WebView with no URL is left
     * alone.
     */
    private fun reloadPage() {
        val currentUrl = binding!!.webview.url
        if (currentUrl != null) {
            binding!!.webview.loadUrl("about:blank")
            binding!!.webview.loadUrl(currentUrl)
            loadedUrl = currentUrl
        }
    }

    private fun applyUserAgent(userAgent: String) {
        // Called by the SDK listener whenever the user agent changes; it replaces the WebView's
        // user agent string.
        binding!!.webview.settings.userAgentString = userAgent
    }

    private fun handleImagePickerResult(activityResult: ActivityResult) {
        // Builds a one-element array only when the result is RESULT_OK and carries data; any other
        // outcome gives null, which tells the page that nothing was chosen.
        val result: Array<Uri>? = activityResult.data?.run {
            if (activityResult.resultCode == Activity.RESULT_OK) arrayOf(
                Uri.parse(
                    dataString
                )
            ) else null
        }

        // Each callback is answered once and then dropped.
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    private fun registerMenuProvider() {
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The share item is inflated only when this fragment is visible and the page has
                // sent share data; the menu is cleared first.
                if (!userVisibleHint || shareData == null) {
                    return
                }

                menu.clear()
                menuInflater.inflate(R.menu.menu_webview, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // While hidden, selections are not consumed, so other providers can handle them.
                if (!userVisibleHint) {
                    return false
                }

                return if (menuItem.itemId == R.id.menu_share) {
                    // The shared text is the title and the share URL joined by one space.
                    val shareIntent = ShareCompat.IntentBuilder(requireActivity())
                        .setChooserTitle("Share via")
                        .setType("text/plain")
                        .setText(shareData!!.title + " " + shareData!!.shareUrl)
                        .createChooserIntent()
                    startActivity(shareIntent)
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    //endregion

    companion object {
        /**
         * Argument key read by resolveInitialUrl.
         */
        const val URL_ARG = "FragmentWebView.url"

        @JvmStatic
        fun createInstance(
            url: String?
        ): WebViewFragment {
            // A null url is stored as is and becomes about:blank when resolveInitialUrl runs.
            return WebViewFragment().apply {
                arguments = bundleOf(URL_ARG to url)
            }
        }
    }
}
