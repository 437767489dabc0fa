/*
 * Loads the TV guide for livestream content and exposes analytics extras for a started timeslot.
 * loadTimetable maps the URI to a channel id and fetches the current day's timetable in a fixed
 * time zone. It stores the result in tvGuide and only then publishes the URI through
 * contentUriSource, so observers receive it after the guide attempt has finished.
 * currentTimeslotExtras reads the stored guide on each access and falls back to an empty map.
 */
package app.player

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TvGuideRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics
import lu.elletec.newmedia.rtl.models.tv.TvGuide
import lu.elletec.newmedia.rtl.models.tv.TvGuideTimeslot

@HiltViewModel
class TvGuideViewModel @Inject constructor(
    private val analyticsHelper: PlayerAnalytics,
    private val tvGuideRepository: TvGuideRepository
) : ViewModel() {
    // region TV Guide

    private var tvGuide: TvGuide? = null

    /**
     * Walks the timeslots in list order and returns the analytics of the first one whose timestamp
     * is before now. A slot starting exactly now is skipped, and a matching slot without analytics
     * yields an empty map. Now is epoch milliseconds divided by 1000; the calendar's zone does not
     * change that value.
     */
    val currentTimeslotExtras: Map<String, String> get() {
        val currentTimestamp = Calendar
            .getInstance(TimeZone.getTimeZone("Europe/Luxembourg"))
            .time.time / 1000

        // With no guide loaded, or a guide without items, the loop is empty and the result is an
        // empty map.
        val timeslots = tvGuide?.items?.toList() ?: ArrayList()

        for (timeslot: TvGuideTimeslot in timeslots) {
            if (currentTimestamp <= timeslot.timestamp) continue
            return timeslot.analytics ?: HashMap()
        }

        return HashMap()
    }

    private val contentUriLiveData = MutableLiveData<Uri>()
    var contentUriSource: LiveData<Uri> = contentUriLiveData

    fun loadTimetable(contentUri: Uri) {
        viewModelScope.launch {
            val channelId = resolveChannelId(contentUri)

            // This is livestream based on contentUri
            if (channelId != null) {
                val dateTimeNow = Calendar
                    .getInstance(TimeZone.getTimeZone("Europe/Luxembourg"))
                    .time
                // The day string sent to the repository is computed in the same zone as
                // year-month-day. Near midnight it can differ from the device's local date.
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)
                dateFormat.timeZone = TimeZone.getTimeZone("Europe/Luxembourg")

                // A failed guide load leaves the guide as it was; the video still plays.
                try {
                    val timetable = tvGuideRepository.getTimetable(channelId, dateFormat.format(dateTimeNow))
                    tvGuide = timetable
                } catch (e: Exception) {
                }
            }

            // Set on the main thread through viewModelScope after the guide step. This happens
            // whether or not a channel was found and whether or not the load failed, so a
            // non-livestream URI keeps any earlier guide.
            contentUriLiveData.value = contentUri
        }
    }

    /**
     * Returns a channel id only when the parsed parameters mark a TV program and carry one of the
     * two listed livestream content ids. A missing parameter, a value other than "true" or an
     * unknown id gives null.
     */
    private fun resolveChannelId(contentUri: Uri): Int? {
        val params = analyticsHelper.buildUriParameters(contentUri)

        val isTVProgram = params["tv_program"] == "true"
        val rtlContentId = params["rtl_content_id"]

        // Maps the livestream content id to its TV guide channel id
        if (isTVProgram && rtlContentId != null) {
            when (rtlContentId) {
                "urn:rtl:livestream:rtl" -> return 1
                "urn:rtl:livestream:rtlzwee" -> return 2
            }
        }

        return null
    }

    // endregion TV Guide
}
