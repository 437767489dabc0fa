/*
 * Records a page view by loading a tracking URL in an off-screen WebView with JavaScript, DOM
 * storage and third-party cookies enabled. startWork wraps loadTrackingPage in a future. The job
 * stays running until the WebView client reports that the page has finished. The URL is a stored
 * base, or a stored fallback when the base is blank, followed by a string resource filled with a
 * device letter, a version string and the screen name.
 */
package lu.elletec.newmedia.rtl.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.UiThread
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.hilt.work.HiltWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.network.DeviceUtils
import lu.elletec.newmedia.rtl.R
import app.push.PrefsHelper

@SuppressLint("SetJavaScriptEnabled")
@HiltWorker
class PrismWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    val storeHelper: PrefsHelper
) :
    ListenableWorker(context, workerParams) {
    /**
     * Both values are read once, when the worker is built, so a changed preference applies only to
     * later jobs.
     */
    private val storeUrl = storeHelper.getString(STORE_URL_KEY)
    private val storeUrlFallback = storeHelper.getString(STORE_URL_FALLBACK_KEY)

    /**
     * getFuture runs the lambda at once. The lambda's return value serves only as a debug label
     * for the future.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer -> loadTrackingPage(completer) }
    }

    @UiThread
    fun loadTrackingPage(completer: CallbackToFutureAdapter.Completer<Result>)
        : Any {
        val screen = inputData.getString(INPUT_DATA_SCREEN)
        // A blank screen completes the future without creating a WebView.
        if (screen.isNullOrBlank()) return completer.set(Result.success())
        val urlWithClientParameters = resolveUrl(screen)

        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The WebView shares the process-wide CookieManager, so cookies such as the one from
        // setVideoCookie are sent with this load.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = LoadCompletionClient(completer)
        // The page load is posted to the main looper. The Boolean result of post is returned only
        // as the future's label.
        return Handler(Looper.getMainLooper()).post { webView.loadUrl(urlWithClientParameters) }
    }

    /**
     * When the stored URL is blank, the fallback must be non-null. Otherwise the !! throws, and
     * getFuture fails the future with that exception.
     */
    @UiThread
    private fun resolveUrl(screen: String): String {
        return if (!storeUrl.isNullOrBlank()) {
            buildUrl(storeUrl, screen)
        } else {
            val path = storeUrlFallback!!
            buildUrl(path, screen)
        }
    }

    /**
     * The base is joined to the parameters with no separator. Non-tablets get "s" here, while
     * AnalyticsHelper picks its letter from isPhone.
     */
    private fun buildUrl(path: String, screen: String): String =
        path + context.getString(
            R.string.metriweb_params,
            if (DeviceUtils.isTablet(context)) "t" else "s",
            "4.0.13",
            screen
        )

    /**
     * The future completes on the first onPageFinished. A Completer accepts only one result, so
     * later calls have no effect.
     */
    private class LoadCompletionClient(private val completer: CallbackToFutureAdapter.Completer<Result>) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            completer.set(Result.success())
        }

    }

    companion object {
        private const val STORE_URL_KEY = "PrismWorker:store_url"
        private const val STORE_URL_FALLBACK_KEY = "PrismWorker:store_url_fallback"
        private const val INPUT_DATA_SCREEN = "PrismWorker.input_data_screen"

        /**
         * Builds a one-time request with the screen as its only input and no tag or delay.
         */
        fun createRequest(screen: String): OneTimeWorkRequest {
            val requestBuilder = OneTimeWorkRequestBuilder<PrismWorker>()
            val inputDataBuilder = Data.Builder()
            inputDataBuilder.putString(INPUT_DATA_SCREEN, screen)
            val inputData = inputDataBuilder.build()
            return requestBuilder.setInputData(inputData)
                .build()
        }
    }

}
