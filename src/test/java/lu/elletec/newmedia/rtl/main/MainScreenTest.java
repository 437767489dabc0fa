/*
 * Drives ActivityMain under Robolectric as the app launches it, checking the side drawer, deep
 * links, back handling, logo taps, the offline dialog, companion-app links and the debug switch.
 * Most tests go through start, which brings up the server through AppHost, marks the device
 * online, binds the player service and waits until a first screen sits on the back stack. The
 * created activity is also kept in current, because until draws that activity's window on every
 * poll. Small helpers read the result: the top fragment, the page URL a WebViewFragment was given,
 * drawer rows by their texts, and showing dialogs by a text they contain. Effects on the server
 * side are checked through the requests StandInServer records.
 */
package lu.elletec.newmedia.rtl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.feedback.FeedbackFragment;
import app.gallery.GalleryDetailFragment;
import app.reporter.MobileReporterFragment;
import app.settings.PushSettingsFragment;
import backend.StandInServer;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService;
import lu.elletec.newmedia.rtl.ui.login.LoginFragment;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's jobs, driven through ActivityMain as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Base of the page URLs the app is expected to open; expectations append a file name, e.g.
     * PAGES + "sport.html".
     */
    private static final String PAGES = "http://localhost:8765/pages/";
    /**
     * Bound anew by every start; the radio test takes the first session's player from it.
     */
    private LivestreamPlayerService service;
    /**
     * until draws this activity's window, so it must be set before until is called; tests that
     * skip start assign it themselves.
     */
    private ActivityMain current;

    private ActivityMain start(String uri) {
        AppHost.startServer();
        AppHost.setOnline(true);
        service = AppHost.bindPlayerService();
        // setup takes the activity through create, start and resume; the chained assignment stores
        // it for until as well.
        ActivityMain a = current = Robolectric.buildActivity(ActivityMain.class, AppHost.launchIntent(uri)).setup().get();
        // A non-empty back stack means the first screen was pushed; the launch counts as failed if
        // that does not happen within the 20000 limit.
        assertTrue(AppHost.runUntil(() -> a.getSupportFragmentManager().getBackStackEntryCount() > 0, 20000));
        return a;
    }

    /** Runs the looper with the clock moving and frames drawn (drawer animation) until c holds. */
    private boolean until(java.util.function.BooleanSupplier c) {
        return AppHost.runUntil(() -> {
            // Moves the main looper's clock 50 ms per poll, so posted delays and animations
            // progress while the condition is being waited on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View decor = current.getWindow().getDecorView();
            // A bitmap the size of the window is drawn into on each poll and then dropped;
            // Bitmap.createBitmap throws on a zero width or height, so this relies on the window
            // having been laid out.
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            return c.getAsBoolean();
        }, 8000);
    }

    private static Fragment top(ActivityMain a) {
        return AppHost.topFragment(a);
    }

    private static String pageOf(Fragment f) {
        // Any other fragment type gives null, so checks like PAGES + "x".equals(pageOf(f)) turn
        // false instead of throwing.
        return f instanceof WebViewFragment ? f.requireArguments().getString(WebViewFragment.URL_ARG) : null;
    }

    private static View row(ActivityMain a, String title) {
        ViewGroup rows = a.findViewById(R.id.recyclerview_menu);
        // Only the rows the RecyclerView currently has as children are searched, and the first row
        // whose texts contain the title wins; the error lists every text seen, so a missing row
        // shows what was on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(title)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in " + AppHost.texts(rows));
    }

    private static List<String> rows(ActivityMain a) {
        // All row texts in display order, so a whole menu can be compared with one equals.
        return AppHost.texts(a.findViewById(R.id.recyclerview_menu));
    }

    private static boolean drawerOpen(ActivityMain a) {
        return ((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    private void hamburger(ActivityMain a) {
        // Taps the toolbar ImageButton that AppHost.find returns and waits until the start drawer
        // reports open; every drawer step in these tests begins here.
        AppHost.find(a.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(until(() -> drawerOpen(a)));
    }

    /** The showing dialog that shows text, if any. */
    private static Dialog dialogWith(String text) {
        // Robolectric keeps dialogs after they close; isShowing filters those out, so a dismissed
        // dialog gives null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    @Test
    public void drawerMenuOpensFoldersEntriesAndFooterScreens() {
        ActivityMain a = start(null);
        hamburger(a);
        // The closed menu shows five rows; the first tap on News turns it into three rows and a
        // second tap brings back all five.
        assertEquals(List.of("Home", "News", "Luxembourg", "Sport", "Photos"), rows(a));
        row(a, "News").performClick();
        assertTrue(until(() -> rows(a).equals(List.of("Home", "News", "Photos"))));
        row(a, "News").performClick();
        assertTrue(until(() -> rows(a).size() == 5));
        row(a, "Sport").performClick();
        // A leaf row opens its page as a WebViewFragment and also closes the drawer.
        assertTrue(until(() -> (PAGES + "sport.html").equals(pageOf(top(a))) && !drawerOpen(a)));
        hamburger(a);
        row(a, "Photos").performClick();
        assertTrue(until(() -> top(a) instanceof GalleryDetailFragment && !drawerOpen(a)));
        // Each footer icon is mapped to the fragment type it must open; Map.of has no fixed order,
        // so every round reopens the drawer on its own.
        Map<Integer, Class<?>> footer = Map.of(R.id.imageview_menu_footer_icon_settings, PushSettingsFragment.class,
                R.id.imageview_menu_footer_icon_feedback, FeedbackFragment.class,
                R.id.imageview_menu_footer_icon_mobile_reporter, MobileReporterFragment.class,
                R.id.imageview_login, LoginFragment.class);
        footer.forEach((id, type) -> {
            hamburger(a);
            a.findViewById(id).performClick();
            // The simple class name is the failure message, showing which icon went wrong.
            assertTrue(type.getSimpleName(), until(() -> type.isInstance(top(a)) && !drawerOpen(a)));
        });
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        // Each link is paired with a test on the resulting top fragment: web and intern both open
        // the embedded https page, a plain https link keeps its query, photo and reporter links
        // pass their path and label into fragment arguments, and an unknown path under newmedia.lu
        // falls back to the home page.
        Map<String, Predicate<Fragment>> screens = Map.of(
                "newmedia://web/https://localhost:8765/pages/news.html", f -> "https://localhost:8765/pages/news.html".equals(pageOf(f)),
                "newmedia://intern/https://localhost:8765/pages/sport.html", f -> "https://localhost:8765/pages/sport.html".equals(pageOf(f)),
                "https://localhost:8765/pages/sport.html?x=1", f -> "https://localhost:8765/pages/sport.html?x=1".equals(pageOf(f)),
                "newmedia://photo/7?label=fr", f -> f instanceof GalleryDetailFragment
                        && "7".equals(f.requireArguments().getString(GalleryDetailFragment.ARG_GALLERY_ID))
                        && "fr".equals(f.requireArguments().getString(GalleryDetailFragment.ARG_LABEL)),
                "newmedia://login", f -> f instanceof LoginFragment,
                "newmedia://reporter/sport", f -> f instanceof MobileReporterFragment
                        && "sport".equals(f.requireArguments().getString(MobileReporterFragment.ARG_SELECTED_CATEGORY)),
                "newmedia://feedback", f -> f instanceof FeedbackFragment,
                "newmedia://settings", f -> f instanceof PushSettingsFragment,
                "newmedia://newmedia.lu/nowhere/at/all", f -> (PAGES + "home.html").equals(pageOf(f)));
        screens.forEach((link, expected) -> {
            ActivityMain a = start(link);
            assertTrue(link + " -> " + top(a), until(() -> expected.test(top(a))));
            // Every link must also open without the offline dialog showing.
            assertNull(link, dialogWith(a.getString(R.string.dialog_offline)));
        });
        ActivityMain home = start("newmedia://feedback");
        // Navigating home from a deep-linked feedback screen leaves a single back stack entry, and
        // that entry is the home page.
        home.navigateTo(Uri.parse("newmedia://home"), false);
        assertTrue(until(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1));
        assertEquals(PAGES + "home.html", pageOf(top(home)));
        ActivityMain a = start("newmedia://safari/https://example.org/x");
        // A safari link opens nothing in the app; the embedded URL goes out as the data of another
        // activity's intent.
        assertEquals("https://example.org/x", shadowOf(a).getNextStartedActivity().getDataString());
        a = start("newmedia://media/https://media.example.org/v.m3u8");
        Intent player = shadowOf(a).getNextStartedActivity();
        // A media link starts ActivityVideoPlayer and passes the stream URL in the ARG_CONTENT_URL
        // extra.
        assertEquals(ActivityVideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.example.org/v.m3u8", player.getStringExtra(ActivityVideoPlayer.ARG_CONTENT_URL));
    }

    @Test
    public void radioRoutesStartStopAndToggleTheFallbackStream() {
        // Sequence: on plays radio1, off clears the current item, the bare toggle while stopped
        // plays again, and off clears it once more.
        ActivityMain a = start("newmedia://toggle-radio/on");
        Player player = service.getSessions().get(0).getPlayer();
        assertTrue(until(() -> player.getCurrentMediaItem() != null && player.getPlayWhenReady()));
        assertEquals("urn:rtl:radio:radio1", player.getCurrentMediaItem().mediaId);
        a.navigateTo(Uri.parse("newmedia://toggle-radio/off"), false);
        assertTrue(until(() -> player.getCurrentMediaItem() == null));
        a.navigateTo(Uri.parse("newmedia://toggle-radio"), false);
        assertTrue(until(() -> player.getCurrentMediaItem() != null && player.getPlayWhenReady()));
        a.navigateTo(Uri.parse("newmedia://toggle-radio/off"), false);
        assertTrue(until(() -> player.getCurrentMediaItem() == null));
    }

    @Test
    public void backClosesDrawerLetsPageGoBackPopsAndFinishes() {
        // Order of back presses: first close the open drawer, then pop the feedback screen back to
        // the single page, then let the WebView go back through its history, and only then finish
        // the activity.
        ActivityMain a = start(null);
        hamburger(a);
        a.onBackPressed();
        assertTrue(until(() -> !drawerOpen(a)));
        a.findViewById(R.id.imageview_menu_footer_icon_feedback).performClick();
        assertTrue(until(() -> top(a) instanceof FeedbackFragment));
        a.onBackPressed();
        assertTrue(until(() -> top(a) instanceof WebViewFragment));
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        android.webkit.WebView web = AppHost.find(top(a).requireView(), android.webkit.WebView.class);
        // Two history entries let the page go back, so the next back press is spent on goBack and
        // neither pops nor finishes.
        shadowOf(web).pushEntryToHistory(PAGES + "home.html");
        shadowOf(web).pushEntryToHistory(PAGES + "news.html");
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void logoTapPopsToTheFirstPage() {
        // Even when started on settings, a home page sits beneath it, so the logo tap leaves one
        // entry showing home.
        ActivityMain a = start("newmedia://settings");
        a.findViewById(R.id.imageview_menu_footer_icon_feedback).performClick();
        assertTrue(until(() -> top(a) instanceof FeedbackFragment));
        a.findViewById(R.id.imageview_logo).performClick();
        assertTrue(until(() -> a.getSupportFragmentManager().getBackStackEntryCount() == 1));
        assertEquals(PAGES + "home.html", pageOf(top(a)));
    }

    @Test
    public void offlineStartShowsDialogWhoseCloseFinishes() {
        // start is not used because offline no screen is ever pushed and its back stack wait would
        // fail; current is set here by hand for until.
        AppHost.startServer();
        AppHost.setOnline(false);
        ActivityMain a = current = AppHost.launch(null).get();
        String offline = a.getString(R.string.dialog_offline);
        assertTrue(until(() -> dialogWith(offline) != null));
        AlertDialog dialog = (AlertDialog) dialogWith(offline);
        // The offline dialog's neutral button is labelled Close, and tapping it finishes the
        // activity.
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(until(a::isFinishing));
    }

    @Test
    public void companionLinkAsksRemembersAndFallsBack() {
        // Three phases share one link: with only a market handler installed, accepting opens the
        // companion's store page and saves true; with the companion installed and true saved, the
        // link goes straight to it with no dialog; after the choice is cleared, declining loads
        // the page in the app, saves false, and later starts neither ask nor leave the app.
        String link = "newmediatv://web/https://localhost:8765/pages/sport.html";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        installs("com.android.vending", Intent.ACTION_VIEW, "market");
        ActivityMain a = start(link);
        assertTrue(until(() -> dialogWith("NewMedia TV") != null));
        dialogWith("NewMedia TV").findViewById(R.id.button_companion_accept).performClick();
        assertEquals("market://details?id=lu.elletec.newmedia.tv", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("companion_choice_newmediatv", false));

        installs("lu.elletec.newmedia.tv", Intent.ACTION_MAIN, "newmediatv");
        ActivityMain b = start(link);
        Intent opened = shadowOf(b).getNextStartedActivity();
        // Action and data are joined into one string so a mismatch in either shows in one message.
        assertEquals(Intent.ACTION_MAIN + " " + link, opened.getAction() + " " + opened.getDataString());
        assertNull(dialogWith("NewMedia TV"));

        // commit writes at once, so the next start reads the cleared key.
        prefs.edit().remove("companion_choice_newmediatv").commit();
        ActivityMain c = start(link);
        assertTrue(until(() -> dialogWith("NewMedia TV") != null));
        dialogWith("NewMedia TV").findViewById(R.id.button_companion_decline).performClick();
        assertTrue(until(() -> "https://localhost:8765/pages/sport.html".equals(pageOf(top(c)))));
        // The default is true here, so passing proves false was actually written rather than the
        // key being absent.
        assertFalse(prefs.getBoolean("companion_choice_newmediatv", true));
        ActivityMain d = start(link);
        assertNull(dialogWith("NewMedia TV"));
        assertEquals("https://localhost:8765/pages/sport.html", pageOf(top(d)));
    }

    @Test
    public void startupAnsweringAnErrorShowsTheOfflineDialog() throws Exception {
        AppHost.startServer();
        // The normal server is stopped so its port can be taken by a server that answers every
        // path, via the "/" context, with 500 and no body (length -1).
        StandInServer.stop();
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StandInServer.DEFAULT_PORT), 0);
        broken.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        broken.start();
        try {
            AppHost.setOnline(true);
            ActivityMain a = current = AppHost.launch(null).get();
            assertTrue(until(() -> dialogWith(a.getString(R.string.dialog_offline)) != null));
            // No screen is pushed after the failed startup; only the dialog shows.
            assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        } finally {
            // stop(0) closes at once without waiting for exchanges; the normal server is restarted
            // for later tests.
            broken.stop(0);
            AppHost.startServer();
        }
    }

    /** Installs an activity that answers action on scheme (addResolveInfoForIntent needs guava-jre). */
    private static void installs(String pkg, String action, String scheme) {
        // The activity is named pkg + ".Main" inside the given package.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents only match filters in the DEFAULT category, so without it the
        // installed activity would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // addActivityIfNotPresent keeps a repeat call for the same package from adding the
        // activity twice before its filter is attached.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void logoOnSettingsSwitchesDebugMode() {
        ActivityMain a = start("newmedia://settings");
        View logo = a.findViewById(R.id.imageview_logo);
        // Four taps leave the logo unflipped even after 300 of idle time; the fifth turns debug
        // on, mirrors the logo to scaleX -1 and sends a new startup request with debug=1.
        for (int i = 0; i < 4; i++) logo.performClick();
        AppHost.idleFor(300);
        assertEquals(1f, logo.getScaleX(), 0f);
        // Counts taken beforehand make the checks wait for a new startup request, not one sent
        // earlier.
        int before = startupCalls("debug=1");
        logo.performClick();
        assertTrue(until(() -> logo.getScaleX() == -1f && startupCalls("debug=1") > before));
        assertTrue(until(() -> top(a) instanceof PushSettingsFragment));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // A splash timeout of 1 is stored so the assertion after the long click shows that
        // switching debug off resets it to 120000.
        prefs.edit().putLong("key_splash_timeout", 1L).commit();
        int offBefore = startupCalls("debug=0");
        logo.performLongClick();
        assertTrue(until(() -> logo.getScaleX() == 1f && startupCalls("debug=0") > offBefore));
        assertEquals(120_000L, prefs.getLong("key_splash_timeout", 0));
        assertTrue(until(() -> top(a) instanceof PushSettingsFragment));
        // A second long click switches debug on again, flipping the logo back.
        logo.performLongClick();
        assertTrue(until(() -> logo.getScaleX() == -1f));
    }

    private static int startupCalls(String query) {
        int n = 0;
        for (Map<String, Object> r : StandInServer.recorded("request")) {
            // String.valueOf turns a missing query into "null", so such requests are skipped
            // rather than throwing; matching is by substring of the query.
            if ("/api/startup".equals(r.get("path")) && String.valueOf(r.get("query")).contains(query)) n++;
        }
        return n;
    }
}
