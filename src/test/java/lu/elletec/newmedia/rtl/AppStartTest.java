/*
 * Checks a cold start end to end. With the backend up and the network online, ActivityMain must
 * end with the drawer filled from the startup menu and a WebViewFragment on top loading the home
 * page.
 */
package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsWithStartupMenuInDrawerAndStartupPageOnTop() {
        AppHost.startServer();
        AppHost.setOnline(true);
        // Robolectric must have built the manifest's application class, not a default Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationMain);
        ActivityMain activity = AppHost.launch(null).get();

        // Waits up to 20 s, running the main looper, until the startup answer has put a
        // WebViewFragment on top.
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof WebViewFragment, 20000));
        String screen = AppHost.describe(activity);
        // The whole description is passed as the message, so a failing drawer line shows the full
        // screen.
        assertTrue(screen, screen.contains("drawer menu: [Home, News, Luxembourg, Sport, Photos]"));
        Fragment top = AppHost.topFragment(activity);
        WebView web = AppHost.find(top.requireView(), WebView.class);
        assertEquals("http://localhost:8765/pages/home.html?didomiConfig.notice.enable=false",
                shadowOf(web).getLastLoadedUrl());
    }
}
