/*
 * Declares the app's REST endpoints as a Retrofit interface, with paths relative to the base URL
 * of the Retrofit instance that implements it. Each method takes a Continuation as its last
 * parameter and returns Object, so Kotlin coroutine code calls these as suspend functions.
 * Retrofit fills path segments from @Path arguments and query parameters from @Query arguments,
 * and parses the response body into the Continuation's type. Startup, on-air, livestream, gallery
 * and category calls use GET, while feedback and mobile reports use POST with a JSON-style body.
 */
package lu.elletec.newmedia.rtl.repositories;

import app.feedback.FeedbackResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.models.radio.Livestream;
import lu.elletec.newmedia.rtl.ui.feedback.Feedback;
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackCategory;
import lu.elletec.newmedia.rtl.ui.gallery.Gallery;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReport;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import radio.OnAirInfo;

import app.reporter.MobileReportResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.settings.PushTheme;

/**
 * Retrofit API.
 */
public interface ApiService {

    // Startup

    /**
     * Startup.
     *
     * @param continuation Continuation.
     * @return Startup data.
     */
    @GET("startup")
    Object getStartup(@NotNull Continuation<? super StartupData> continuation);

    // On air

    /**
     * On air data.
     *
     * @param channel      Channel.
     * @param continuation Continuation.
     * @return On air data.
     */
    @GET("radio/{channel}/on-air")
    Object getOnAir(@Path("channel") @Nullable String channel, @NotNull Continuation<? super OnAirInfo> continuation);

    // Radio livestream

    /**
     * Livestreams.
     *
     * @param continuation Continuation.
     * @return Livestreams.
     */
    @GET("radio/livestreams")
    Object getRadioLivestreams(@NotNull Continuation<? super List<Livestream>> continuation);

    // Gallery detail
    @GET("galleries/{id}")
    Object getGalleryById(@Path("id") @NotNull String id, @NotNull Continuation<? super Gallery> continuation);

    // Gallery detail with label
    @GET("galleries/{id}")
    Object getGalleryById(@Path("id") @NotNull String id, @Query("label") @NotNull String label, @NotNull Continuation<? super Gallery> continuation);

    // Feedback
    @GET("feedback/categories")
    Object getFeedbackCategories(@NotNull Continuation<? super List<FeedbackCategory>> continuation);

    /**
     * The Feedback object is sent as the request body, converted by the Retrofit instance's
     * converter, and the reply is parsed into a FeedbackResponse.
     */
    @POST("feedback")
    Object sendFeedback(@NotNull @Body Feedback feedback, @NotNull Continuation<? super FeedbackResponse> continuation);

    // Mobile reporter
    @POST("mobilereporter")
    Object sendMobileReport(@NotNull @Body MobileReport mobileReport, @NotNull Continuation<? super MobileReportResponse> continuation);

    // Categories
    @GET("mobilereporter/categories")
    Object getMobileReporterCategories(@NotNull Continuation<? super List<MobileReporterCategory>> continuation);

    /**
     * Although the path names categories, each element of the returned list is parsed as a
     * PushTheme.
     */
    @GET("push/categories")
    Object getPushCategories(@NotNull Continuation<? super List<PushTheme>> continuation);

}
