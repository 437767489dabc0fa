/*
 * Checks what the app sends for analytics: page hits that StandInServer records under gemius,
 * Prism and delayed work queued in WorkManager, and events logged to Firebase Analytics. Each test
 * launches ActivityMain and notes how many hits or events existed before acting. It then polls
 * only the entries past that index, so records from earlier tests never match. A fresh WorkManager
 * for each test keeps queue counts independent.
 */
package lu.elletec.newmedia.rtl.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.webkit.WebView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalyticsKt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.StandInServer;
import kotlin.Pair;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.ApplicationMain;
import lu.elletec.newmedia.rtl.ui.login.LoginFragment;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private ActivityMain activity;

    /**
     * Runs before every test, giving it a new WorkManager and a running, online backend.
     */
    @Before
    public void freshWorkManager() {
        // WorkManager's singleton outlives the test's application; the app's own one is made on demand.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        AppHost.startServer();
        AppHost.setOnline(true);
    }

    private void launch(String uri) {
        activity = AppHost.launch(uri).get();
        // Fails the test if no fragment reaches the top within 20 s.
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) != null, 20000));
    }

    /** The first Gemius hit after `from` whose subs is `subs`. */
    private Map<String, String> gemiusHit(int from, String subs) {
        // A one-element array is used because the lambda cannot assign a local. Entries before
        // from are ignored.
        Map<String, String>[] hit = new Map[1];
        AppHost.runUntil(() -> {
            List<Map<String, Object>> all = StandInServer.recorded("gemius");
            for (Map<String, Object> h : all.subList(from, all.size())) {
                Map<String, String> q = (Map<String, String>) h.get("query");
                // Each recorded hit carries its query parameters under query, and matching uses
                // the subs parameter alone.
                if (subs.equals(q.get("subs"))) hit[0] = q;
            }
            return hit[0] != null;
        }, 15000);
        // runUntil's result is not checked; this assert reports the missing subs instead.
        assertNotNull("no Gemius hit for " + subs, hit[0]);
        return hit[0];
    }

    private static List<Pair<String, Bundle>> firebaseEvents() {
        // The events logged so far, in order, as pairs of name and parameter bundle.
        return FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).getEvents();
    }

    private Bundle firebaseEvent(int from, String name) {
        Bundle[] found = new Bundle[1];
        AppHost.runUntil(() -> {
            List<Pair<String, Bundle>> all = firebaseEvents();
            for (Pair<String, Bundle> e : all.subList(from, all.size())) {
                if (e.getFirst().equals(name)) found[0] = e.getSecond();
            }
            return found[0] != null;
        }, 15000);
        assertNotNull("no Firebase event " + name, found[0]);
        return found[0];
    }

    private int enqueued(String tag) throws Exception {
        // Counts work under the tag in any state, whether queued, running, finished or cancelled.
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get().size();
    }

    @Test
    public void shownScreenSendsGemiusHitAndEnqueuesPrism() throws Exception {
        int from = StandInServer.recorded("gemius").size();
        // The login deep link opens LoginFragment, whose page view must reach the server with subs
        // android/login.
        launch("newmedia://newmedia.lu/login");
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof LoginFragment, 5000));

        Map<String, String> hit = gemiusHit(from, "android/login");
        assertEquals("standin-script-1", hit.get("id"));
        assertEquals("FULL_PAGEVIEW", hit.get("type"));
        assertEquals("android", hit.get("key"));
        assertEquals("EN", hit.get("lan"));
        // The tag is the worker's class name, so any count above zero shows that Prism work was
        // queued.
        assertTrue(enqueued(PrismWorker.class.getName()) > 0);
    }

    @Test
    public void prismOnlyWhileStartupAllowsIt() throws Exception {
        launch(null);
        int gemius = enqueued(GemiusWorker.class.getName()), prism = enqueued(PrismWorker.class.getName());
        // With this store flag true, a page view must queue GemiusWorker work but no Prism work.
        // For example, counts of 3 and 2 before must become 4 and 2.
        activity.storeHelper.putBoolean("AnalyticsHelper:store_disable_mw", true);
        activity.analyticsHelper.trackPage("news");
        assertEquals(gemius + 1, enqueued(GemiusWorker.class.getName()));
        assertEquals(prism, enqueued(PrismWorker.class.getName()));
    }

    @Test
    public void prismWorkerLoadsStatUrl() throws Exception {
        launch(null);
        // The input value login must appear as the screen parameter of the expected stat URL.
        Data input = new Data.Builder().putString("PrismWorker.input_data_screen", "login").build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null);
        ApplicationMain app = (ApplicationMain) RuntimeEnvironment.getApplication();
        // The app's worker factory builds the worker, so the worker gets its injected fields.
        ListenableWorker worker = app.workerFactory.createWorker(app, PrismWorker.class.getName(), params);
        ListenableFuture<ListenableWorker.Result> result = worker.startWork();

        String stat = "http://localhost:8765/prism/stat?dev=s&ver=4.0.13&screen=login";
        // The WebViews are read before idling, because running the looper would execute these
        // messages and drop them from the queue.
        List<WebView> posted = postedWebViews();
        AppHost.idleFor(50);
        WebView page = null;
        for (WebView w : posted) if (stat.equals(shadowOf(w).getLastLoadedUrl())) page = w;
        assertNotNull(page);
        // The future stays pending until the hidden page reports that it finished loading.
        assertFalse(result.isDone());
        // Calling the page's own client completes the work with success.
        shadowOf(page).getWebViewClient().onPageFinished(page, stat);
        assertTrue(result.isDone());
        assertEquals(ListenableWorker.Result.success(), result.get());
    }

    /** The hidden WebViews whose loads Prism workers posted to the main thread. */
    private static List<WebView> postedWebViews() throws Exception {
        List<WebView> out = new ArrayList<>();
        // Walks the main queue's private linked list of pending messages through mMessages and
        // next.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            // Only Runnable messages can carry a captured WebView, so the others are skipped.
            if (m.getCallback() == null) continue;
            for (Field f : m.getCallback().getClass().getDeclaredFields()) {
                // Every WebView-typed field of the Runnable is read, so a lambda or anonymous
                // class that captured one is found.
                if (WebView.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    out.add((WebView) f.get(m.getCallback()));
                }
            }
        }
        return out;
    }

    @Test
    public void videoSendsGemiusHitWithContentIdFromAnalyticsParameter() {
        int from = StandInServer.recorded("gemius").size();
        // The page's own query says 42 and its Base64 analytics parameter says 77. The expected
        // subs ends in 77, so the analytics value wins.
        String analytics = Base64.encodeToString("rtl_content_id=77&x".getBytes(), Base64.NO_WRAP);
        String content = "localhost:8765/video?rtl_content_id=42&analytics=" + Uri.encode(analytics);
        activity = AppHost.launch("newmedia://newmedia.lu/media?url="
                + Uri.encode(Base64.encodeToString(content.getBytes(), Base64.NO_WRAP))).get();
        Intent[] video = new Intent[1];
        assertTrue(AppHost.runUntil(() -> {
            // getNextStartedActivity consumes each intent, so every round checks the next one that
            // ActivityMain started.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null
                    && ActivityVideoPlayer.class.getName().equals(i.getComponent().getClassName())) video[0] = i;
            return video[0] != null;
        }, 20000));
        // Sets up the video player from the captured intent; the hit checked next is expected from
        // it.
        Robolectric.buildActivity(ActivityVideoPlayer.class, video[0]).setup();

        Map<String, String> hit = gemiusHit(from, "android/media/video/77");
        // In the parse check that follows, each escape decodes only once: %2B gives a literal plus
        // rather than a space, and %25 gives a single percent sign.
        assertEquals("standin-script-1", hit.get("id"));
        // Encoded separators inside a value stay in the value.
        assertEquals("a&b=c+%", activity.analyticsHelper.parseQueryParameters(
                Uri.parse("https://localhost:8765/video?rtl_content_id=a%26b%3Dc%2B%25")).get("rtl_content_id"));
    }

    @Test
    public void screenEventLoggedToFirebase() {
        int from = firebaseEvents().size();
        launch("newmedia://newmedia.lu/login");
        // Only events after from count, so a screen_view from an earlier launch cannot satisfy
        // this.
        assertEquals("Login", firebaseEvent(from, "screen_view").getString("screen_name"));
    }

    @Test
    public void eventParametersKeepLongsAndCutStrings() {
        launch(null);
        int from = firebaseEvents().size();
        Map<String, Object> params = new HashMap<>();
        // The string goes in with 150 characters and 100 are expected back, so strings are cut to
        // 100.
        params.put("rtl_title", "t".repeat(150));
        // A blank string must be dropped, not logged.
        params.put("rtl_blank", " ");
        params.put("rtl_mm_watch_time", 42L);
        activity.analyticsHelper.sendEvent("rule_test", params, 0);

        Bundle logged = firebaseEvent(from, "rule_test");
        assertEquals("t".repeat(100), logged.getString("rtl_title"));
        assertFalse(logged.containsKey("rtl_blank"));
        assertEquals(42L, logged.getLong("rtl_mm_watch_time"));
        // Two entries prove that the blank value left nothing behind and that no extra keys were
        // added.
        assertEquals(2, logged.size());
    }

    @Test
    public void delayedEventsAreCancelled() throws Exception {
        launch(null);
        String tag = "GoogleAnalyticsWorker.delayed_work";
        // The last argument is the delay. A delay of 5 must leave work queued under the delayed
        // tag, which cancelDelayedWork() then cancels.
        activity.analyticsHelper.sendEvent("later", new HashMap<>(), 5);
        List<WorkInfo> infos = WorkManager.getInstance(activity).getWorkInfosByTag(tag).get();
        assertTrue(infos.stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED));

        activity.analyticsHelper.cancelDelayedWork();
        // 200 ms of looper and thread time lets the cancellation land before the states are read.
        AppHost.idleFor(200);
        for (WorkInfo info : WorkManager.getInstance(activity).getWorkInfosByTag(tag).get()) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
    }
}
