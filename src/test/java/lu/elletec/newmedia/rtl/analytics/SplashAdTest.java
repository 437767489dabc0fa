/*
 * Checks the splash ad on the main activity. start() boots the StandInServer, goes online,
 * launches with no deep link and waits for the first fragment; each test then reads the splash
 * view or calls AdHelper directly. The first test depends on two launches in order, because the
 * splash stays hidden until the consent notice raised by the first launch is accepted. The second
 * test moves the stored splash timestamp to either side of the two-minute limit, which decides
 * whether showSplash loads the ad or only calls back.
 */
package lu.elletec.newmedia.rtl.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.adnuntius.android.sdk.AdnuntiusAdWebView;

import io.didomi.sdk.Didomi;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.ApplicationMain;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private static ActivityMain start() {
        AppHost.startServer();
        AppHost.setOnline(true);
        ActivityMain activity = AppHost.launch(null).get();
        // The test fails if no fragment is on top within 20000 ms; the 200 ms idle afterwards
        // gives the splash state time to settle before the caller inspects it.
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) != null, 20000));
        AppHost.idleFor(200);
        return activity;
    }

    @Test
    public void splashFollowsAdConsentCarriesRequestAndClosesOnTap() {
        ActivityMain first = start();
        View splash = first.findViewById(R.id.splash);
        assertEquals("no splash while the consent notice is open", View.GONE, splash.getVisibility());
        // Accepting the consent dialog is what lets the second launch show the splash, so this
        // click must happen before start() is called again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ActivityMain second = start();
        AdnuntiusAdWebView ad = second.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, ad.getVisibility());
        String text = ad.getText().toString();
        assertTrue(text, text.startsWith("Ad splash-ad-unit ("));
        assertTrue(text, text.contains("version=150") && text.contains("container=splash"));
        // The ad text must end with the exact consent string that Didomi holds, so an empty string
        // would make that check pass trivially; the non-empty assertion rules this out.
        String consent = Didomi.getInstance().getUserStatus().getConsentString();
        assertFalse(consent.isEmpty());
        assertTrue(text, text.endsWith("consent: " + consent));

        ad.performClick();
        AppHost.idleFor(50);
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void splashAtMostOncePerTwoMinutesWithDebugUnitInDebugMode() {
        ActivityMain activity = start();
        AdHelper ads = activity.adHelper;
        boolean[] done = new boolean[1];
        AdnuntiusAdWebView view = new AdnuntiusAdWebView(activity, null);
        view.setVisibility(View.GONE);

        ads.markSplashShown();
        ads.showSplash(view, () -> done[0] = true);
        assertTrue(done[0]);
        // 119000 ms ago is one second inside the two-minute window, so showSplash must skip the
        // ad, run the callback and leave the view gone; 121000 ms below is one second past it, so
        // the ad loads.
        activity.storeHelper.putLong("key_splash_timeout", System.currentTimeMillis() - 119_000);
        done[0] = false;
        ads.showSplash(view, () -> done[0] = true);
        AppHost.idleFor(50);
        assertTrue(done[0]);
        assertEquals(View.GONE, view.getVisibility());

        activity.storeHelper.putLong("key_splash_timeout", System.currentTimeMillis() - 121_000);
        ads.showSplash(view, null);
        AppHost.idleFor(50);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getText().toString().startsWith("Ad splash-ad-unit ("));

        // The timestamp is marked just before this, yet the view must then show the debug unit, so
        // the test expects debug mode to load the splash despite the recent mark.
        ads.markSplashShown();
        activity.storeHelper.putBoolean(ApplicationMain.DEBUG_MODE_KEY, true);
        ads.toggleDebugMode();
        ads.showSplash(view, null);
        AppHost.idleFor(50);
        assertTrue(view.getText().toString().startsWith("Ad splash-ad-unit-debug ("));
    }
}
