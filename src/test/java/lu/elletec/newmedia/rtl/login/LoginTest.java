/*
 * Tests the login screen and its account and privacy buttons. openLogin starts the server, logs
 * Gigya out so that every test begins signed out, opens the login route and drains activities that
 * were already started. view, click and shown act on the top fragment's view, confirmDialog
 * accepts the latest dialog and chosenIntent unwraps the last chooser. Tests that need an account
 * call signIn after openLogin, and tests that check started intents rely on the drain so that only
 * intents from their own taps remain.
 */
package lu.elletec.newmedia.rtl.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gigya.android.sdk.Gigya;

import app.login.GigyaAccountData;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.login.LoginFragment;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ActivityMain activity;

    /** Starts signed out and opens the screen through the `login` route. */
    private void openLogin() {
        AppHost.startServer();
        AppHost.setOnline(true);
        Gigya.getInstance(GigyaAccountData.class).logout();
        activity = AppHost.launch("newmedia://newmedia.lu/login").get();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof LoginFragment, 20000));
        // The loop body is empty: each call removes one started intent until none is left, so
        // later checks see only intents started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    private View view(int id) {
        return AppHost.topFragment(activity).requireView().findViewById(id);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this also fails on a button
        // that has no listener.
        assertTrue(view(id).performClick());
        AppHost.idleFor(100);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(100);
    }

    /** The intent wrapped in the chooser the screen started last. */
    private Intent chosenIntent() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen sends its intents through a chooser, so the intent that is actually meant to
        // run is inside EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void signIn() {
        click(R.id.button_login);
        // The login button is expected to sign in at once, without further input.
        assertTrue(Gigya.getInstance(GigyaAccountData.class).isLoggedIn());
    }

    @Test
    public void logsInAndOutWithButtonsFollowingSession() {
        openLogin();
        assertTrue(shown(R.id.button_login));
        assertTrue(!shown(R.id.button_logout) && !shown(R.id.button_update_account) && !shown(R.id.button_delete_account));

        signIn();
        assertTrue(!shown(R.id.button_login));
        assertTrue(shown(R.id.button_logout) && shown(R.id.button_update_account) && shown(R.id.button_delete_account));

        click(R.id.button_logout);
        assertTrue(!Gigya.getInstance(GigyaAccountData.class).isLoggedIn());
        // After logout the login button comes back and the account buttons are hidden again.
        assertTrue(shown(R.id.button_login) && !shown(R.id.button_logout) && !shown(R.id.button_delete_account));
    }

    @Test
    public void updateAccountShowsItsScreenSet() {
        openLogin();
        signIn();
        ShadowLog.clear();
        click(R.id.button_update_account);
        // The screen-set request is checked through the first Gigya-tagged log line after the
        // clear, which names the set and its start screen.
        String logged = ShadowLog.getLogsForTag("Gigya").get(0).msg;
        assertTrue(logged, logged.startsWith("Screen-set Default-ProfileUpdate"));
        assertTrue(logged, logged.contains("startScreen=profile-screen"));
    }

    @Test
    public void deleteAccountConfirmsThenMailsAccountDetails() {
        openLogin();
        signIn();
        click(R.id.button_delete_account);
        // Deletion asks for confirmation first, and the mail is started only after the positive
        // button is tapped.
        confirmDialog();

        Intent mail = chosenIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"privacy@newmedia.lu"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name) + ": delete my account", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body lists the user id as 36 characters of lowercase hex and dashes, followed by the
        // profile's name and e-mail fields.
        assertTrue(body, body.matches("Please delete my account.\n\nUser ID: [0-9a-f-]{36}\nFirst name: Stand-in"
                + "\nLast name: User\nE-mail: stand-in.user@localhost"));
    }

    @Test
    public void signedOutElsewhereDeleteShowsGeneralErrorAndLoginComesBack() {
        openLogin();
        signIn();
        // Logging out behind the screen's back leaves the delete button visible while no session
        // exists.
        Gigya.getInstance(GigyaAccountData.class).logout();
        click(R.id.button_delete_account);
        confirmDialog();

        // Without a session, deletion ends in the general error toast and starts no mail intent.
        assertEquals(activity.getString(R.string.toast_general_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Tapping the toolbar login icon reopens the screen, which now shows the signed-out state.
        assertTrue(activity.findViewById(R.id.imageview_login).performClick());
        AppHost.idleFor(100);
        assertTrue(shown(R.id.button_login) && !shown(R.id.button_delete_account));
    }

    @Test
    public void privacyContactMailsAndPrivacyCentreShowsConsentPreferences() {
        openLogin();
        click(R.id.button_privacy_contact);
        confirmDialog();
        Intent mail = chosenIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The privacy contact puts the recipient directly into the mailto data, whereas deletion
        // uses a bare mailto and EXTRA_EMAIL.
        assertEquals("mailto:privacy@newmedia.lu", mail.getDataString());

        click(R.id.button_privacy_center);
        // The privacy centre is a platform AlertDialog, which is why these types are fully
        // qualified next to the androidx dialog used above.
        android.app.AlertDialog prefs = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prefs.isShowing());
        assertEquals("Privacy preferences", shadowOf(prefs).getTitle().toString());
    }

    @Test
    public void clearAppDataClearsAndToasts() {
        openLogin();
        click(R.id.button_clear_data);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Clearing goes through ActivityManager, whose shadow records that the user data was
        // cleared.
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
        assertEquals("App data deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eulaLinkFromStartupOpensOutsideFromMenuLoginIcon() {
        // This test does not log out first; it reaches the login screen from the toolbar icon
        // after a plain launch instead of through the route.
        AppHost.startServer();
        AppHost.setOnline(true);
        activity = AppHost.launch(null).get();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) != null, 20000));
        View icon = activity.findViewById(R.id.imageview_login);
        assertTrue(icon.performClick());
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof LoginFragment, 5000));

        assertTrue(shown(R.id.button_licence));
        // Intents from the launch are drained so that the next started activity is the one the
        // licence button starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        click(R.id.button_licence);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://localhost:8765/pages/eula.html", open.getDataString());
        // A null component means the EULA page goes to an outside app through an implicit VIEW
        // intent rather than being opened inside the app.
        assertNull(open.getComponent());
    }
}
