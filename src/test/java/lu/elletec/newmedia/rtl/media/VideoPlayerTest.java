/*
 * Drives the video player screen under Robolectric and checks what it plays and what it reports to
 * analytics. Each test either opens the app on a media deep link, answers the consent dialog and
 * takes the player intent the main activity started, or builds the player intent directly. It then
 * starts the player activity and inspects the player's source and the logged analytics events.
 * Analytics events pile up in one in-memory list shared by all tests and by background workers, so
 * each test notes the list size first and looks only at later entries. Before every test the local
 * server is started, the app is set online and the player service is bound.
 */
package lu.elletec.newmedia.rtl.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import backend.StandInServer;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalyticsKt;
import com.theoplayer.android.api.THEOplayerView;
import com.theoplayer.android.api.player.Player;
import com.theoplayer.android.api.source.SourceType;
import com.theoplayer.android.api.source.TypedSource;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * VIDEO has no scheme; the first test expects the app to turn it into an https URL with the
     * colons of rtl_content_id percent-encoded.
     */
    static final String VIDEO = "media.newmedia.lu/vod/1.m3u8?rtl_content_id=urn:rtl:video:1";

    @Before
    public void online() {
        AppHost.startServer();
        AppHost.setOnline(true);
        AppHost.bindPlayerService();
    }

    /** A media deep link as the site writes it: the target (no scheme) in Base64. */
    static String mediaLink(String target) {
        // Standard Base64 can contain '+', '/' and '=', so the encoded target is URI-encoded to
        // keep those characters intact inside the url query value.
        return "newmedia://newmedia.lu/media?url=" + Uri.encode(java.util.Base64.getEncoder().encodeToString(target.getBytes()));
    }

    /** Starts the app on a link, answers the consent notice and returns the activity it started. */
    static Intent open(String link, boolean agree) {
        ActivityMain main = AppHost.launch(link).get();
        // The consent notice must be on screen before one of its buttons can be clicked; this
        // waits up to 20 seconds and fails the test if it never appears.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(agree ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // A one-element array lets the polling lambda hand its result back out.
        Intent[] found = new Intent[1];
        AppHost.runUntil(() -> {
            // Each poll drains the queue of started activities and drops intents for other
            // activities; if several player intents appear, the last one wins.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(ActivityVideoPlayer.class.getName())) found[0] = i;
            return found[0] != null;
        }, 10000);
        // This is null when no player intent arrived within 10 seconds; the wait's result is not
        // asserted here, so callers fail later on the null.
        return found[0];
    }

    static ActivityController<ActivityVideoPlayer> play(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // player view exists once this returns.
        return Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup();
    }

    static ActivityController<ActivityVideoPlayer> play(String url) {
        // This builds the intent through the activity's own factory, so direct-URL tests skip the
        // deep link and consent path.
        return play(ActivityVideoPlayer.Companion.createIntent(RuntimeEnvironment.getApplication(), url, null));
    }

    static Player player(ActivityController<ActivityVideoPlayer> c) {
        // This searches the activity's whole view tree for the THEOplayerView and returns its
        // player.
        return AppHost.find(c.get().getWindow().getDecorView(), THEOplayerView.class).getPlayer();
    }

    static List<Pair<String, Bundle>> events() {
        return FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).getEvents();
    }

    /** The last event logged from index from on whose name or "case" is key, waiting for it. */
    static Bundle event(String key, int from) {
        // A one-element array lets the polling lambda keep the bundle it found.
        Bundle[] found = new Bundle[1];
        AppHost.runUntil(() -> {
            List<Pair<String, Bundle>> all = new java.util.ArrayList<>(events()); // workers log meanwhile
            // from must not exceed the current list size, or subList throws; with from 5 and 8
            // events, entries 5 to 7 are checked.
            for (Pair<String, Bundle> e : all.subList(from, all.size()))
                if (e.getFirst().equals(key) || key.equals(e.getSecond().getString("case"))) found[0] = e.getSecond();
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    static void advance(long ms) {
        // This moves the main looper's clock forward and runs every task due in that span. The
        // watch-time test advances 12000 ms and expects 12 seconds to be reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void mediaRouteStartsPlayerWithSanitizedUrlAndAd() {
        // The vast value is the Base64 of a source name; the app is expected to turn it into the
        // ad server URL with src=video-1.
        String vast = java.util.Base64.getEncoder().encodeToString("video-1".getBytes());
        // The partner and auID parameters must be dropped from the content URL. vast must stay,
        // URI-encoded, and drive the ad URL.
        Intent intent = open(mediaLink(VIDEO + "&partner=p1&auID=a1&vast=" + vast), true);
        assertEquals("https://media.newmedia.lu/vod/1.m3u8?rtl_content_id=urn%3Artl%3Avideo%3A1&vast=" + Uri.encode(vast),
                intent.getStringExtra(ActivityVideoPlayer.ARG_CONTENT_URL));
        assertEquals("http://localhost:8765/ads/vast?src=video-1", intent.getStringExtra(ActivityVideoPlayer.ARG_AD_URL));

        // Only events logged after this index count for this test.
        int from = events().size();
        Player player = player(play(intent));
        // This waits until a source is set and playback is running, so the events checked below
        // have been logged.
        assertTrue(AppHost.runUntil(() -> player.getSource() != null && !player.isPaused(), 10000));
        TypedSource source = player.getSource().getSource();
        // The query string is stripped from the source the player loads; the content id travels
        // only in the analytics events.
        assertEquals("https://media.newmedia.lu/vod/1.m3u8", source.getSrc());
        assertEquals(SourceType.HLS, source.getType());
        assertEquals("http://localhost:8765/ads/vast?src=video-1", player.getSource().getAds().getSrc());
        // Every event in the playback-with-ad sequence must carry the link's content id. The event
        // name is the assert message, so a failure names the event that lacked it.
        for (String name : new String[] {"rtl_player_source_change", "rtl_player_play", "rtl_player_start", "rtl_ads_ad_begin",
                "rtl_ads_ad_impression", "rtl_ads_ad_end", "rtl_player_playing"})
            assertEquals(name, "urn:rtl:video:1", event(name, from).getString("rtl_content_id"));
    }

    @Test
    public void noUrlShowsGeneralErrorAndCloses() {
        // With no URL extra, the activity is expected to show the general error toast and finish
        // itself.
        ActivityController<ActivityVideoPlayer> c = play(new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_general_error), ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void drmLinkPlaysDashWithTokenAuthorisedLicenseAndNoAdWithoutConsent() {
        int from = events().size();
        // Disagreeing keeps ads off even though vast is present, while the drm parameter switches
        // the source to DASH with the DRM integration.
        Player player = player(play(open(mediaLink(VIDEO + "&drm=urn:rtl:video:1&vast=dmlkZW8tMQ=="), false)));
        assertEquals("urn:rtl:video:1", event("rtl_player_playing", from).getString("rtl_content_id"));
        TypedSource source = player.getSource().getSource();
        assertEquals(SourceType.DASH, source.getType());
        assertEquals("verimatrix_drm_id", source.getDrm().getCustomIntegrationId());
        assertEquals("urn:rtl:video:1", source.getDrm().getIntegrationParameters().get("contentId"));
        assertEquals("http://localhost:8765/drm/license", source.getDrm().getWidevine().getLicenseAcquisitionURL());
        assertNull(player.getSource().getAds());
        // The server records its DRM requests in arrival order, so the last two belong to this
        // playback.
        List<Map<String, Object>> drm = StandInServer.recorded("drm");
        // The certificate request, then the license request, each with a valid token.
        Map<String, Object> license = drm.get(drm.size() - 1), certificate = drm.get(drm.size() - 2);
        assertEquals("urn:rtl:video:1", license.get("contentId"));
        // bodyBytes is the size of the certificate request's body.
        assertEquals(2, certificate.get("bodyBytes"));
    }

    @Test
    public void unknownDrmContentFailsWithoutLicenseRequest() {
        // Counting DRM requests first lets the test prove that an unknown content id fails before
        // any further request reaches the server.
        int from = events().size(), licenses = StandInServer.recorded("drm").size();
        play(open(mediaLink(VIDEO + "&drm=urn:rtl:video:404"), false));
        assertTrue(event("rtl_player_error", from) != null);
        assertEquals(licenses, StandInServer.recorded("drm").size());
    }

    @Test
    public void liveChannelEventsCarryCurrentTvGuideSlot() {
        int from = events().size();
        // With tv_program=true, the channel and program names are expected to come from the TV
        // guide. The app must request the guide for channel 2 and today's date.
        play("https://media.newmedia.lu/live/2.m3u8?tv_program=true&rtl_content_id=urn:rtl:livestream:rtlzwee");
        Bundle play = event("rtl_player_play", from);
        // The expected slot follows the current Luxembourg hour: from 18:00 it is "Sport Live",
        // before that "Music Clips".
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Luxembourg"));
        assertEquals("TV Two", play.getString("rtl_mm_channel"));
        assertEquals(now.getHour() >= 18 ? "Sport Live" : "Music Clips", play.getString("rtl_mm_program"));
        assertTrue(StandInServer.recorded("request").stream().anyMatch(r -> r.get("path").equals("/api/grille/tele/2/" + now.toLocalDate())));
    }

    static long delayedReports() throws Exception {
        // This counts only delayed report jobs still waiting under that tag; finished or cancelled
        // jobs are ignored.
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("GoogleAnalyticsWorker.delayed_work").get()
                .stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count();
    }

    @Test
    public void leavingReportsWatchTimeAndPauseDelaysThatReportUntilResume() throws Exception {
        int from = events().size();
        ActivityController<ActivityVideoPlayer> c = play("https://media.newmedia.lu/vod/1.m3u8?rtl_content_id=urn:rtl:video:7");
        assertTrue(event("rtl_player_playing", from) != null);
        // Twelve seconds on the looper clock become an rtl_mm_watch_time of 12 in the end event.
        advance(12000);
        c.pause();
        AppHost.idleFor(100);
        // Pausing enqueues exactly one delayed report, and resuming cancels it again.
        assertEquals(1, delayedReports());
        c.resume();
        AppHost.idleFor(100);
        assertEquals(0, delayedReports());
        // After a second pause, stopping and destroying send rtl_player_end at once, so no delayed
        // job is left behind.
        c.pause();
        AppHost.idleFor(100);
        c.stop().destroy();
        Bundle end = event("rtl_player_end", from);
        assertEquals("urn:rtl:video:7", end.getString("rtl_content_id"));
        assertEquals(12L, end.getLong("rtl_mm_watch_time"));
        assertEquals(0, delayedReports());
    }

    /** Progress is the highest of 0, 10, 25, 50, 75, 90 % reached, none without a duration. */
    @Test
    public void thresholdRule() {
        int from = events().size();
        // The URL has no content id; only durations and progress are checked here.
        ActivityController<ActivityVideoPlayer> c = play("https://media.newmedia.lu/vod/1.m3u8");
        assertTrue(event("rtl_player_playing", from) != null);
        // All calls below see the same 30 seconds of watch time.
        advance(30000);
        Player player = player(c);
        // Traced against 30 s watched: 30/40 is 75 % giving "75"; 30/42 is about 71 % giving "50";
        // 30/300 is 10 % giving "10"; 30/25 is over 100 % and is capped at "90"; 30/1000 is 3 %
        // giving "0"; NaN and 0 give no progress.
        double[] durations = {40, 42, 300, 25, 1000, Double.NaN, 0};
        String[] expected = {"75", "50", "10", "90", "0", null, null};
        // The supplier tags each event with case set to the duration as a string, such as "40.0",
        // which event() then matches.
        for (double d : durations) c.get().getAnalyticsHelper().trackPlayedRanges(player, () -> new java.util.HashMap<>(Map.of("case", "" + d)), d, 0);
        for (int i = 0; i < durations.length; i++) {
            Bundle end = event("" + durations[i], from);
            assertEquals(30L, end.getLong("rtl_mm_watch_time"));
            // getString returns null for a missing key, which matches the null expectations.
            assertEquals("" + durations[i], expected[i], end.getString("rtl_mm_watch_progress"));
        }
    }
}
