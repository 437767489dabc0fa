/*
 * Logs one Firebase Analytics event per job. buildEventRequest packs the event name and parameters
 * into the job's input Data, optionally with a delay and a cancel tag. doWork reads them back,
 * strips the name key, filters and truncates the values, then logs the event.
 * buildScreenParameters builds the screen_name map that AnalyticsHelper sends as screen_view.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.min

class GoogleAnalyticsWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    private val analytics: FirebaseAnalytics = Firebase.analytics

    override fun doWork(): Result {
        val eventName = inputData.getString(INPUT_DATA_EVENT)
        // A missing name is a final failure, so WorkManager does not retry the job.
        if (eventName == null) return Result.failure()
        // Copies the map because truncateParameters removes the event-name key from its argument.
        val inputParameters = HashMap(inputData.keyValueMap)
        val firebaseParameters = truncateParameters(inputParameters)
        Log.d("ANA_WORKER", "Parameters: $firebaseParameters")
        analytics.logEvent(eventName) {
            // Only String and Long values survive truncateParameters.
            firebaseParameters.forEach { (key, value) ->
                when (value) {
                    is String -> param(key, value)
                    is Long -> param(key, value)
                }
            }
        }
        return Result.success()
    }

    /**
     * Keeps Long values, drops blank and other values and caps each String at 100 characters. For
     * example, a 150-character title keeps its first 100.
     */
    private fun truncateParameters(inputParameters: HashMap<String, Any>): Map<String, Any> {
        val parameters = hashMapOf<String, Any>()
        // Without this removal, the event name would also be sent as a parameter.
        inputParameters.remove(INPUT_DATA_EVENT)
        inputParameters.forEach { (key, value) ->
            if (value is String && value.isNotBlank()) {
                parameters[key] = value.substring(0, min(value.length, 100))
            } else if (value is Long) {
                parameters[key] = value
            }
        }
        return parameters
    }

    companion object {
        private const val INPUT_DATA_EVENT = "GoogleAnalyticsWorker.input_data_event"
        internal const val ANALYTICS_DELAYED_WORK_ID = "GoogleAnalyticsWorker.delayed_work"
        private const val SCREEN_VIEW_EVENT = "screen_view"

        /**
         * Caller entries are copied first, so "screen_name" always ends up as the given screen.
         */
        internal fun buildScreenParameters(screen: String, parameters: Map<String, Any> = HashMap<String, Any>()): HashMap<String, Any> {
            val result = hashMapOf<String, Any>()
            result.putAll(parameters)
            result["screen_name"] = screen
            return result
        }

        /**
         * putAll runs after putString, so a parameter using the event-name key would replace the
         * event name.
         */
        internal fun buildEventRequest(event: String, params: Map<String, Any>, delayInMinutes: Long = 0): OneTimeWorkRequest {
            val requestBuilder: OneTimeWorkRequest.Builder = OneTimeWorkRequestBuilder<GoogleAnalyticsWorker>()
            val inputDataBuilder: Data.Builder = Data.Builder()
            inputDataBuilder.apply {
                putString(INPUT_DATA_EVENT, event)
                putAll(params)
            }
            requestBuilder.setInputData(inputDataBuilder.build())
            // Only a delayed request gets the tag, which is what cancelDelayedWork removes by.
            if (delayInMinutes != 0L) {
                requestBuilder.setInitialDelay(delayInMinutes, TimeUnit.MINUTES)
                requestBuilder.addTag(ANALYTICS_DELAYED_WORK_ID)
            }
            return requestBuilder.build()
        }
    }

}
