/*
 * Exercises the web content screen hosted by the main activity. Each test launches on a route and
 * waits for a WebViewFragment on top. It then plays the WebView's part through Robolectric's
 * ShadowWebView: it calls the client's callbacks, reads the last loaded URL and evaluated script,
 * and calls the JavaScript bridge object registered under R.string.javascript_interface directly.
 * Page URLs point to the local server on port 8765. The controller field keeps the launched
 * activity's lifecycle controller so tests can pause, stop and restart it. The checks cover URL
 * rules, consent script injection, bridge answers, link routing, back navigation, file choosing
 * and full-screen video.
 */
package lu.elletec.newmedia.rtl.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalyticsKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.settings.PushSettingsFragment;
import kotlin.Pair;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.webview.DefaultWebView;
import lu.elletec.newmedia.rtl.ui.webview.FragmentWebviewBinding;
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web content screen as the app shows it; the tests play the WebView's part (page callbacks, bridge calls). */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    /**
     * HOME is the default page; the app appends NOTICE to page URLs, with "?" when there is no
     * query yet.
     */
    private static final String HOME = "http://localhost:8765/pages/home.html";
    private static final String NEWS = "http://localhost:8765/pages/news.html";
    private static final String NOTICE = "didomiConfig.notice.enable=false";
    /**
     * start() sets this; only the background test uses it afterwards.
     */
    private ActivityController<ActivityMain> controller;

    private ActivityMain start(String uri) {
        AppHost.startServer();
        AppHost.setOnline(true);
        controller = AppHost.launch(uri);
        ActivityMain a = controller.get();
        // This waits up to 20 seconds for the web fragment to come on top after launch.
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(a) instanceof WebViewFragment, 20000));
        return a;
    }

    private static WebViewFragment page(ActivityMain a) {
        return (WebViewFragment) AppHost.topFragment(a);
    }

    private static DefaultWebView web(ActivityMain a) {
        return page(a).getRequireBinding().webview;
    }

    private static void idle() {
        // A condition that never holds makes runUntil simply run the main looper for 100 ms.
        AppHost.runUntil(() -> false, 100);
    }

    /** A link the page follows, as the WebView hands it to its client. */
    private static boolean follow(ActivityMain a, String url) {
        // The request is a main-frame GET with a user gesture. The result is true when the app
        // took the link itself and false when the WebView should load it.
        boolean handled = shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        idle();
        return handled;
    }

    private static String webRoute(String hostAndPath) {
        // NO_WRAP keeps the Base64 on one line so no newline enters the route.
        return "newmedia://newmedia.lu/web?url=" + Base64.encodeToString(hostAndPath.getBytes(), Base64.NO_WRAP);
    }

    private static void finishPage(DefaultWebView w, String url) {
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        idle();
    }

    private static boolean logged(String event, String key, String value) {
        return AppHost.runUntil(() -> {
            // This scans every event logged so far, not only new ones, so the value must be
            // unique; the analytics test uses System.nanoTime for that.
            for (Pair<String, Bundle> e : FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).getEvents()) {
                if (e.getFirst().equals(event) && value.equals(e.getSecond().get(key))) return true;
            }
            return false;
        }, 10000);
    }

    @Test
    public void pageLoadsWithNoticeParameterAndLoadingViewUntilFinished() {
        ActivityMain a = start(null);
        FragmentWebviewBinding b = page(a).getRequireBinding();
        // The first load carries NOTICE, and the loading view stays visible until onPageFinished
        // hides it.
        assertEquals(HOME + "?" + NOTICE, shadowOf(b.webview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, b.loadingView.getVisibility());
        finishPage(b.webview, HOME + "?" + NOTICE);
        assertEquals(View.GONE, b.loadingView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheShownPage() throws Exception {
        ActivityMain a = start(null);
        FragmentWebviewBinding b = page(a).getRequireBinding();
        ShadowWebView w = shadowOf(b.webview);
        // NEWS becomes the current history entry, so the refresh must reload it rather than HOME.
        w.pushEntryToHistory(NEWS);
        w.performSuccessfulPageLoadClientCallbacks();
        SwipeRefreshLayout s = b.swipeRefresh;
        long t = SystemClock.uptimeMillis();
        float x = s.getWidth() / 2f;
        // The drag starts at y=5 and moves down in 50 px steps to 800. The layout starts
        // intercepting once the drag passes its touch slop, and later moves go to onTouchEvent.
        // Releasing at 800 is past the trigger distance, so the refresh starts.
        s.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        boolean dragging = false;
        for (int y = 50; y <= 800; y += 50) {
            MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0);
            if (dragging) s.onTouchEvent(move); else dragging = s.onInterceptTouchEvent(move);
        }
        s.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 800, 0));
        assertTrue(s.isRefreshing());
        // frames: run the spinner's animation to its end, which starts the refresh
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The spinner's animation only advances when the layout draws its children; drawChild is
        // protected, so reflection calls it for up to 10 frames of 100 ms each.
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        for (int i = 0; i < 10 && !NEWS.equals(w.getLastLoadedUrl()); i++) {
            for (int c = 0; c < s.getChildCount(); c++) drawChild.invoke(s, canvas, s.getChildAt(c), SystemClock.uptimeMillis());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(NEWS, w.getLastLoadedUrl());
        idle();
        // After the reload, the spinner stops and the WebView history is cleared.
        assertFalse(s.isRefreshing());
        assertTrue(w.wasClearHistoryCalled());
    }

    @Test
    public void comingBackFromBackgroundReloadsThePage() {
        ActivityMain a = start(null);
        assertEquals(0, shadowOf(web(a)).getReloadInvocations());
        // Going to the background and back must reload the page exactly once.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        assertEquals(1, shadowOf(web(a)).getReloadInvocations());

        // A page without its view is saved when the app goes to the background.
        a.getSupportFragmentManager().beginTransaction().detach(page(a)).commitNow();
        controller.pause().stop().saveInstanceState(new Bundle());
    }

    @Test
    public void consentScriptIsInjectedAfterEachPageWithTheCurrentDecision() {
        ActivityMain a = start(null);
        DefaultWebView w = web(a);
        finishPage(w, HOME);
        // Before any decision, the injected status has no enabled vendors and an empty consent
        // string. After Agree, the next finished page gets a non-empty string.
        assertTrue(shadowOf(w).getLastEvaluatedJavascript().contains("window.didomiUserStatus={\"vendors\":{\"consent\":{\"enabled\":[]}},\"consentString\":\"\"}"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        finishPage(w, NEWS);
        String js = shadowOf(w).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.didomiUserStatus=") && !js.contains("\"consentString\":\"\""));
    }

    @Test
    public void bridgeAnswersAppParams() {
        ActivityMain a = start(null);
        // This operator name is what the bridge must report as "mo".
        shadowOf((TelephonyManager) a.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Stand-in Mobile");
        WebViewFragment bridge = (WebViewFragment) shadowOf(web(a)).getJavascriptInterface(a.getString(R.string.javascript_interface));
        JsonObject p = JsonParser.parseString(bridge.getAppParams()).getAsJsonObject();
        assertEquals("true", p.get("isApp").getAsString());
        assertFalse(p.get("debug").getAsBoolean());
        assertEquals("Stand-in Mobile", p.get("mo").getAsString());
        assertEquals("s", p.get("dev").getAsString());
        assertEquals("newmedia", p.get("appScheme").getAsString());
        assertEquals("lu.elletec.newmedia.rtl", p.get("appId").getAsString());
        // appCode is the app's version code.
        assertEquals(150, p.get("appCode").getAsInt());
        assertEquals(1.0, p.get("fontScale").getAsDouble(), 0.001);
        // The font scale is read again on each call, so a new system value such as 1.3 appears at
        // once.
        Settings.System.putFloat(a.getContentResolver(), Settings.System.FONT_SCALE, 1.3f);
        assertEquals(1.3, JsonParser.parseString(bridge.getAppParams()).getAsJsonObject().get("fontScale").getAsDouble(), 0.001);
    }

    @Test
    public void callAnalyticsReachesAnalytics() {
        ActivityMain a = start(null);
        WebViewFragment bridge = (WebViewFragment) shadowOf(web(a)).getJavascriptInterface(a.getString(R.string.javascript_interface));
        String id = "n" + System.nanoTime();
        // The one-argument form must log a screen_view with the JSON fields as parameters. The
        // two-argument form logs an event named by its first argument.
        bridge.callAnalytics("{\"page_id\":\"" + id + "\",\"skip\":null}");
        assertTrue(logged("screen_view", "page_id", id));
        bridge.callAnalytics("article_read", "{\"article\":\"" + id + "\"}");
        assertTrue(logged("article_read", "article", id));
    }

    @Test
    public void shareDataShowsShareItemThatOpensChooser() {
        ActivityMain a = start(null);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The share item exists only after the page sends share data. The shared text joins title
        // and URL with a space.
        assertNull(toolbar.getMenu().findItem(R.id.menu_share));
        WebViewFragment bridge = (WebViewFragment) shadowOf(web(a)).getJavascriptInterface(a.getString(R.string.javascript_interface));
        bridge.setShareData("{\"title\":\"Budget vote\",\"share_url\":\"https://www.example.lu/a1\"}");
        idle();
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_share));
        toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Budget vote https://www.example.lu/a1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void installFor(Activity a, String scheme, String pkg) {
        // This registers an activity with a VIEW filter for the scheme, so intent resolution finds
        // a handler for it.
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void openAppUrlOpensTheAppOrOffersBrowserAndStore() {
        ActivityMain a = start(null);
        WebViewFragment bridge = (WebViewFragment) shadowOf(web(a)).getJavascriptInterface(a.getString(R.string.javascript_interface));
        String deep = "otherapp://article/1", site = "https://www.example.lu/a1", store = "market://details?id=other.app";
        // When nothing can open the deep link, the site or the store, the app shows the general
        // error toast.
        bridge.openAppUrl(deep, site, store);
        idle();
        assertEquals(a.getString(R.string.toast_general_error), ShadowToast.getTextOfLatestToast());

        // With a browser and a store app but no target app, a dialog offers them instead, and its
        // negative button opens the site.
        installFor(a, "https", "browser");
        installFor(a, "market", "com.android.vending");
        bridge.openAppUrl(deep, site, store);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(a.getString(R.string.dialog_app_link_text)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(site, shadowOf(a).getNextStartedActivity().getDataString());

        // Once the target app is installed, the deep link opens directly without a dialog.
        installFor(a, "otherapp", "other.app");
        bridge.openAppUrl(deep, site, store);
        assertEquals(deep, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageLinksStayInPageGoToLoginOrToAppRoutes() {
        ActivityMain a = start(null);
        WebViewFragment home = page(a);
        ShadowWebView w = shadowOf(web(a));
        // A plain http link is left to the WebView, so the result is false.
        assertFalse(follow(a, NEWS));
        w.pushEntryToHistory(NEWS);
        // The login link is handled by the app yet leaves the same fragment on top, while an app
        // route opens push settings on top.
        assertTrue(follow(a, "gsapi://login?mode=screenset"));
        assertSame(home, AppHost.topFragment(a));
        assertTrue(follow(a, "newmedia://newmedia.lu/settings"));
        assertTrue(AppHost.topFragment(a) instanceof PushSettingsFragment);

        // After a completed page load, back returns to the home fragment and its web history is
        // cleared.
        w.performSuccessfulPageLoadClientCallbacks();
        a.onBackPressed();
        idle();
        assertSame(home, AppHost.topFragment(a));
        assertTrue(w.wasClearHistoryCalled());
    }

    @Test
    public void backFollowsWebHistoryThenPageBackUrlThenPops() {
        ActivityMain a = start(webRoute("localhost:8765/pages/news.html"));
        WebViewFragment news = page(a);
        ShadowWebView w = shadowOf(web(a));
        // With two history entries, the first back press goes back once in the WebView and keeps
        // the same fragment.
        w.pushEntryToHistory("https://localhost:8765/pages/news.html");
        w.pushEntryToHistory("https://localhost:8765/pages/sport.html");
        a.onBackPressed();
        assertEquals(1, w.getGoBackInvocations());
        assertSame(news, page(a));

        // With a back URL set and no web history left, back removes this fragment and loads the
        // URL in the page below; NOTICE is joined with "&" because the URL already has a query.
        news.setBackButton(HOME + "?section=sport");
        a.onBackPressed();
        idle();
        assertFalse(news.isAdded());
        assertEquals(HOME + "?section=sport&" + NOTICE, shadowOf(web(a)).getLastLoadedUrl());

        // A further back on that page goes to the page's backCommit script and runs
        // callMobileAnalytics. It does not pop, so one back stack entry remains.
        a.onBackPressed();
        idle();
        assertEquals("javascript: backCommit()", shadowOf(web(a)).getLastLoadedUrl());
        assertEquals("callMobileAnalytics();", shadowOf(web(a)).getLastEvaluatedJavascript());
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void imageChooserReturnsThePickedImage() {
        ActivityMain a = start(null);
        WebChromeClient chrome = shadowOf(web(a)).getWebChromeClient();
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = v -> picked[0] = v;
        // Returning true means the app takes the chooser request; it starts a chooser around an
        // image GET_CONTENT intent.
        assertTrue(chrome.onShowFileChooser(web(a), callback, null));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Intent content = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picked image comes back through the activity result and reaches the callback as a
        // one-element array.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        assertArrayEquals(new Uri[] {image}, picked[0]);
    }

    @Test
    public void fullScreenVideoHidesToolbarAndRestoresItOnExitOrBack() {
        ActivityMain a = start(null);
        WebChromeClient chrome = shadowOf(web(a)).getWebChromeClient();
        View video = new View(a);
        // Showing a custom view puts it in the decor view, hides the toolbar and the WebView;
        // onHideCustomView undoes all three.
        chrome.onShowCustomView(video, () -> {});
        idle();
        assertFalse(a.getSupportActionBar().isShowing());
        assertSame(a.getWindow().getDecorView(), video.getParent());
        assertEquals(View.GONE, web(a).getVisibility());
        chrome.onHideCustomView();
        idle();
        assertTrue(a.getSupportActionBar().isShowing());
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, web(a).getVisibility());

        // In the second round, back while in full screen must call the page's hide callback,
        // restore the toolbar, the WebView and the orientation, and keep the screen. Only the next
        // back finishes the activity.
        int orientation = a.getRequestedOrientation();
        boolean[] told = new boolean[1];
        chrome.onShowCustomView(video, () -> told[0] = true);
        idle();
        a.onBackPressed();
        idle();
        assertTrue(told[0]);
        assertTrue(a.getSupportActionBar().isShowing());
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, web(a).getVisibility());
        assertEquals(orientation, a.getRequestedOrientation());
        assertTrue(AppHost.topFragment(a) instanceof WebViewFragment);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void urlRulesStagingInDebugNoticeParameterAndMissingUrl() {
        ActivityMain a = start(webRoute("www.example.lu/b"));
        // A web route without a scheme gets https and NOTICE.
        assertEquals("https://www.example.lu/b?" + NOTICE, shadowOf(web(a)).getLastLoadedUrl());
        WebViewFragment before = page(a);
        follow(a, "newmedia://newmedia.lu/settings");
        // Five logo clicks turn on debug mode. That creates a new web fragment that loads the same
        // path on the staging host and whose bridge reports debug as true.
        for (int i = 0; i < 5; i++) a.findViewById(R.id.imageview_logo).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(a) instanceof WebViewFragment && page(a) != before, 20000));
        assertEquals("https://staging.example.lu/b?" + NOTICE, shadowOf(web(a)).getLastLoadedUrl());
        WebViewFragment bridge = (WebViewFragment) shadowOf(web(a)).getJavascriptInterface(a.getString(R.string.javascript_interface));
        assertTrue(JsonParser.parseString(bridge.getAppParams()).getAsJsonObject().get("debug").getAsBoolean());

        // A URL that already carries the notice parameter is loaded as it is, still on the staging
        // host.
        follow(a, webRoute("www.example.lu/a?didomiConfig.notice.enable=true"));
        assertEquals("https://staging.example.lu/a?didomiConfig.notice.enable=true", shadowOf(web(a)).getLastLoadedUrl());
        // A web route without a url parameter loads about:blank.
        follow(a, "newmedia://newmedia.lu/web");
        assertEquals("about:blank", shadowOf(web(a)).getLastLoadedUrl());
    }
}
