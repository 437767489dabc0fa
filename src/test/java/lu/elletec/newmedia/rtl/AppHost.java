/*
 * Drives the app under Robolectric as a device would: it starts the backend, shapes connectivity,
 * builds launch intents, wires the radio service's binder and launches ActivityMain. runUntil()
 * paces every wait. topFragment(), texts(), find() and describe() read the resulting screen back
 * as plain text for assertions. launch() binds the player service before the activity is set up,
 * and the single static controller carries that service from one call to the next.
 */
package lu.elletec.newmedia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.media3.session.MediaSessionService;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.StandInServer;

/** The host's part of a run: what a phone does around the app (network, launch, looper, screen). */
public final class AppHost {
    private AppHost() {}

    /**
     * The last service built, kept so that the next bind can destroy it before building another.
     */
    private static ServiceController<LivestreamPlayerService> playerService;

    /** Starts the stand-in backend on its configured port (once per JVM). */
    public static void startServer() {
        try {
            StandInServer.start();
        } catch (java.io.IOException e) {
            // Wraps the checked IOException so that tests can call this without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Reports the active network as a validated Wi-Fi network, or takes it away. */
    public static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts with no transports or capabilities. Going offline leaves it empty, so the active
        // network remains but reports no internet.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The launcher's intent, or a VIEW intent for a deep link as a link or notification sends it. */
    public static Intent launchIntent(String uri) {
        Context context = RuntimeEnvironment.getApplication();
        // Null and empty both mean a plain start with no deep link.
        if (uri == null || uri.isEmpty()) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Falls back to an explicit MAIN intent when the package manager returns no launch
            // intent.
            return intent != null ? intent : new Intent(Intent.ACTION_MAIN).setClass(context, ActivityMain.class);
        }
        // The class is set explicitly, so the VIEW intent reaches ActivityMain without intent
        // resolution.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, ActivityMain.class);
    }

    /**
     * Robolectric binds no service by itself: hands the radio service's session binder to whoever
     * binds it (the MediaController), as the system would.
     */
    public static LivestreamPlayerService bindPlayerService() {
        // The previous test's service holds the media session id: end it as the system would.
        if (playerService != null) playerService.destroy();
        Context context = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(context, LivestreamPlayerService.class);
        // The SERVICE_INTERFACE action makes onBind return the session binder.
        Intent intent = new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name);
        playerService = Robolectric.buildService(LivestreamPlayerService.class, intent).create();
        LivestreamPlayerService service = playerService.get();
        // Registers that binder for this intent, so a later bindService with an equal intent
        // receives it.
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        return service;
    }

    public static ActivityController<ActivityMain> launch(String uri) {
        // The binder must be registered before setup() takes the activity through create, start,
        // resume and visible.
        bindPlayerService();
        return Robolectric.buildActivity(ActivityMain.class, launchIntent(uri)).setup();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // Each round runs pending main-thread work, checks the condition, then sleeps 20 ms so
        // that other threads can progress. With 20000 ms, that is at most about a thousand rounds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // An interrupt ends the wait early and reports false.
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        // A last check after the deadline, so work that finished during the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static void idleFor(long ms) {
        // The condition never holds, so this always runs for the full time.
        runUntil(() -> false, ms);
    }

    /** The fragment on top of the activity's back stack, if any. */
    public static Fragment topFragment(AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks the list from the end, so the latest added fragment wins. Fragments added without
        // a container or layout id (id 0) are skipped, as is the drawer menu. For example, [menu,
        // home, article] returns article unless article is hidden.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.isAdded() && !f.isHidden() && f.getId() != 0 && !(f instanceof app.menu.MenuFragment)) return f;
        }
        return null;
    }

    /** Every shown text below a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so nothing below it is collected.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped. The order is depth-first, with a parent's text before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search: the root itself can match, and the first match in child order is
        // returned. Returns null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the screen shows: toolbar, drawer entries, the fragment on top and any dialog. */
    public static String describe(AppCompatActivity activity) {
        StringBuilder sb = new StringBuilder();
        View decor = activity.getWindow().getDecorView();
        // Only the first Toolbar found under the decor view is described.
        Toolbar toolbar = find(decor, Toolbar.class);
        sb.append("activity: ").append(activity.getClass().getSimpleName()).append('\n');
        if (toolbar != null) sb.append("toolbar: ").append(texts(toolbar)).append('\n');
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The drawer is read from every MenuFragment that has a view, because topFragment()
            // never returns one.
            if (f instanceof app.menu.MenuFragment && f.getView() != null) {
                sb.append("drawer menu: ").append(texts(f.getView())).append('\n');
            }
        }
        Fragment top = topFragment(activity);
        if (top != null) {
            sb.append("on top: ").append(top.getClass().getSimpleName()).append('\n');
            View view = top.getView();
            WebView web = view == null ? null : find(view, WebView.class);
            // The page line shows the last URL handed to the WebView, not what it rendered.
            if (web != null) sb.append("  page: ").append(shadowOf(web).getLastLoadedUrl()).append('\n');
            if (view != null) sb.append("  texts: ").append(texts(view)).append('\n');
        }
        // Only the latest dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        return sb.toString();
    }

    /** Draws the activity's window into a PNG. */
    public static File savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Clamped to 1 because createBitmap rejects a zero size, which a window that has not been
        // laid out yet has.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target must already exist, or the stream
        // throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
