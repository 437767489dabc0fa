/*
 * Fetches one channel's timetable for a date by forwarding to TvGuideApiService, and suspends
 * until that call returns.
 */
package app.repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.models.tv.TvGuide
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService

/** TV guide source of the video player. */
class TvGuideRepository @Inject constructor(private val api: TvGuideApiService) {
    suspend fun getTimetable(channel: Int, date: String): TvGuide = api.getTimetable(channel, date)
}
