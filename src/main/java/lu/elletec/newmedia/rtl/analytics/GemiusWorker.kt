/*
 * Sends one full-page-view audience event through the Gemius SDK for the screen name that
 * createRequest puts into the job's input. doWork turns the screen into a page path and prefixes a
 * device key to form the content id. It tags the event with the script identifier stored in
 * PrefsHelper and the upper-cased language string. Blank input ends the job as success without
 * sending anything.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.network.DeviceUtils
import java.net.URLDecoder
import lu.elletec.newmedia.rtl.R
import app.push.PrefsHelper

@HiltWorker
class GemiusWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    val storeHelper: PrefsHelper

) :
    Worker(context, workerParams) {

    /**
     * Returns success in every path, so WorkManager never retries this job.
     */
    override fun doWork(): Result {
        val pagePathInput = inputData.getString(INPUT_DATA_SCREEN)
        if (pagePathInput.isNullOrBlank()) return Result.success()
        val pagePath = extractPagePath(pagePathInput)

        var deviceKey = "android"
        if (DeviceUtils.isTablet(context)) {
            deviceKey += "t"
        }
        // Example: on a tablet, screen "home" gives key "androidt" and subs "androidt/home". A
        // blank page path leaves subs as just "androidt".
        var contentId = deviceKey
        if (pagePath.isNotBlank()) {
            contentId += "/$pagePath"
        }

        val eventBuilder = AudienceEvent(context)
        eventBuilder.apply {
            scriptIdentifier = storeHelper.getString(ANALYTICS_ID_KEY)
            eventType = BaseEvent.EventType.FULL_PAGEVIEW
            addExtraParameter("key", deviceKey)
            addExtraParameter("lan", context.getString(R.string.language).uppercase())
            addExtraParameter("subs", contentId)
        }
        Log.d("Gemius", "Page viewed ${eventBuilder.scriptIdentifier} -> ${eventBuilder.extraParameters}")
        eventBuilder.sendEvent()

        return Result.success()
    }

    /**
     * A screen of "webview/" plus an encoded URL whose path is "/news/item.html" gives
     * "news/item". A URL with no path gives "". Names without the prefix are returned unchanged.
     * Both replace calls remove every occurrence, not only the first.
     */
    private fun extractPagePath(screenName: String): String {
        var path: String

        if (screenName.startsWith("webview/")) {

            val url = screenName.replace("webview/", "")
            path = Uri.parse(URLDecoder.decode(url, "UTF-8")).path ?: return ""
            return if (path.startsWith("/")) {
                path.replaceFirst("/", "").replace(".html", "")
            } else {
                path.replace(".html", "")
            }
        }
        return screenName
    }

    companion object {
        private const val INPUT_DATA_SCREEN = "GemiusWorker.input_data_screen"
        private const val ANALYTICS_ID_KEY = "GemiusWorker:analytics_id"

        /**
         * Builds a one-time request with no delay, constraints or tag, so cancelDelayedWork never
         * removes it.
         */
        fun createRequest(screen: String): OneTimeWorkRequest {
            val requestBuilder: OneTimeWorkRequest.Builder =
                OneTimeWorkRequestBuilder<GemiusWorker>()
            val inputDataBuilder: Data.Builder = Data.Builder()
            inputDataBuilder.putString(INPUT_DATA_SCREEN, screen)
            val inputData = inputDataBuilder.build()
            return requestBuilder.setInputData(inputData)
                .build()
        }
    }

}
