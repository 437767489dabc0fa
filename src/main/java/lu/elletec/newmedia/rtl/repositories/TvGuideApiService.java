package lu.elletec.newmedia.rtl.repositories;

import kotlin.coroutines.Continuation;

import lu.elletec.newmedia.rtl.models.tv.TvGuide;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * TV guide API.
 */
public interface TvGuideApiService {

    // Timetable

    /**
     * Timetable.
     *
     * @param channel      Channel.
     * @param date         Date.
     * @param continuation Continuation.
     * @return TV guide.
     */
    @GET("grille/tele/{channel}/{date}")
    Object getTimetable(@Path("channel") int channel, @Path("date") @NotNull String date, @NotNull Continuation<? super TvGuide> continuation);

}
