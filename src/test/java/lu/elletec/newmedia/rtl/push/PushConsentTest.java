/*
 * Checks the push notification consent flows of the main activity under Robolectric. The tests
 * answer the privacy notice by clicking the button with a given text and answer the
 * POST_NOTIFICATIONS prompt by hand. They then read the OneSignal user's tags and subscription,
 * the push settings switches and the intents the app started. Helpers find views by walking the
 * view tree for an exact text, so the tests depend on the displayed strings. The last tests drive
 * ConsentHelper directly to check its answers before any decision exists and after a decision is
 * stored.
 */
package lu.elletec.newmedia.rtl.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.settings.PushSettingsFragment;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.webview.WebViewFragment;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushConsentTest {
    /**
     * Every test begins here: the server is started, the app is set online and the main activity
     * is launched on the route, or on its default screen when uri is null.
     */
    private static ActivityMain start(String uri) {
        AppHost.startServer();
        AppHost.setOnline(true);
        return AppHost.launch(uri).get();
    }

    private static Map<String, String> tags() {
        // The tags map topic keys to "1" or "0", as the assertions expect.
        return OneSignal.INSTANCE.getUser().getTags();
    }

    /** The dialog on screen once it shows the text. */
    private static Dialog dialogWith(String text) {
        // This polls up to 10 seconds for a showing dialog that contains the text; the text is the
        // assert message on failure.
        assertTrue(text, AppHost.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * This is a depth-first search that returns the first TextView in child order whose text
     * equals the given string character by character. It returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the clickable view (button, preference row) that shows the text. */
    private static void click(View root, String text) {
        assertTrue(text, AppHost.runUntil(() -> withText(root, text) != null, 10000));
        // The search runs again because the polling lambda can only return a boolean, not the
        // view.
        View view = withText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Idling lets work posted by the click run before the caller checks its effects.
        AppHost.idleFor(100);
    }

    private static void answerNotice(String button) {
        // "Your privacy" identifies the consent notice; button is its label, such as "Agree" or
        // "Disagree".
        click(dialogWith("Your privacy").getWindow().getDecorView(), button);
    }

    /** Answers the system's POST_NOTIFICATIONS prompt. */
    private static void answerPermission(ActivityMain activity, boolean grant) {
        // This waits until the app has asked for a permission; the request code is reused below so
        // the activity can match the answer.
        assertTrue(AppHost.runUntil(() -> shadowOf(activity).getLastRequestedPermission() != null, 5000));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Granting in the shadow application first makes later permission checks agree with the
        // result delivered below.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static SwitchPreference pushSwitch(ActivityMain activity) {
        // This is valid only while a PushSettingsFragment is on top; otherwise the cast throws.
        return ((PushSettingsFragment) AppHost.topFragment(activity)).findPreference(activity.getString(R.string.preference_key_push));
    }

    private static View top(ActivityMain activity) {
        return AppHost.topFragment(activity).requireView();
    }

    @Test
    public void agreeingToNoticeEnablesPushTagsTopicDefaultsAndTellsWebPages() {
        ActivityMain activity = start(null);
        answerNotice("Agree");
        answerPermission(activity, true);
        // Tags are written asynchronously once both consent and permission are given. Seeing
        // "sport" means the topic defaults are done: breaking is on, sport is off.
        assertTrue(AppHost.runUntil(() -> tags().containsKey("sport"), 10000));
        assertEquals("1", tags().get("breaking"));
        assertEquals("0", tags().get("sport"));
        assertFalse(OneSignal.INSTANCE.getUser().getPushSubscription().getToken().isEmpty());

        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof WebViewFragment, 10000));
        WebView web = AppHost.find(top(activity), WebView.class);
        // Simulating the end of a page load makes the fragment inject the consent script, which
        // must list both vendors.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppHost.idleFor(100);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("didomiUserStatus") && js.contains("c:onesignal") && js.contains("c:adnuntius"));

        // A second launch on the settings route must not show the notice again, because a decision
        // is already stored.
        ActivityMain settings = AppHost.launch("newmedia://newmedia.lu/settings").get();
        AppHost.idleFor(500);
        Dialog d = ShadowDialog.getLatestDialog();
        assertFalse(d.isShowing() && withText(d.getWindow().getDecorView(), "Your privacy") != null);
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(settings) instanceof PushSettingsFragment, 10000));
        assertTrue(pushSwitch(settings).isChecked());
    }

    @Test
    public void clickOnDeliveredNotificationOpensItsLaunchUrl() {
        ActivityMain activity = start(null);
        answerNotice("Agree");
        answerPermission(activity, true);
        AppHost.idleFor(200);
        Application app = RuntimeEnvironment.getApplication();
        // This drains earlier started activities so the next one read comes from the notification
        // click.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // handleClick reports that the click was handled; the launch URL is the settings route,
        // which must open a new main activity on push settings.
        assertTrue(OneSignal.INSTANCE.getNotifications().handleClick("newmedia://newmedia.lu/settings"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), intent.getComponent().getClassName());
        ActivityMain opened = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(opened) instanceof PushSettingsFragment, 10000));
    }

    @Test
    public void notificationSettingsWithoutConsentLeadToVendorPreferencesThenToChannelSettings() {
        ActivityMain activity = start("newmedia://newmedia.lu/settings");
        answerNotice("Disagree");
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof PushSettingsFragment, 10000));
        // After a refusal, no permission is requested, OneSignal has no consent and the push
        // switch is off.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(OneSignal.INSTANCE.getConsentGiven());
        assertFalse(pushSwitch(activity).isChecked());

        click(top(activity), "Notification settings");
        // Without consent, the notification settings row shows a dialog that leads to the privacy
        // settings.
        click(dialogWith("Push notifications need your consent. Open the privacy settings to allow them.")
                .getWindow().getDecorView(), "Privacy settings");
        android.app.AlertDialog vendors = (android.app.AlertDialog) dialogWith("Our partners");
        ListView list = vendors.getListView();
        assertEquals("OneSignal (push notifications)", list.getAdapter().getItem(0));
        // Clicking the first item turns on OneSignal in the vendor list. Saving then triggers the
        // permission prompt, and granting it gives OneSignal consent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(vendors.getWindow().getDecorView(), "Save");
        answerPermission(activity, true);
        assertTrue(AppHost.runUntil(() -> OneSignal.INSTANCE.getConsentGiven(), 5000));

        Application app = RuntimeEnvironment.getApplication();
        // Once consent exists, the same row opens the system settings for the "push" channel,
        // which the app must have created.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        click(top(activity), "Notification settings");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("push", intent.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("push"));

        // Each click on the switch toggles the push subscription's opt-in.
        click(top(activity), "Push notifications");
        assertTrue(OneSignal.INSTANCE.getUser().getPushSubscription().getOptedIn());
        click(top(activity), "Push notifications");
        assertFalse(OneSignal.INSTANCE.getUser().getPushSubscription().getOptedIn());
    }

    @Test
    public void topicSwitchesBecomeTagsWhenTopicsScreenIsLeft() {
        ActivityMain activity = start("newmedia://newmedia.lu/settings");
        answerNotice("Disagree");
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof PushSettingsFragment, 10000));
        View root = top(activity);
        click(root, "Push topics");
        // Opening topics replaces the top fragment's view, so this waits for a new view that shows
        // "Sport".
        assertTrue(AppHost.runUntil(() -> top(activity) != root && withText(top(activity), "Sport") != null, 10000));
        PushSettingsFragment topics = (PushSettingsFragment) AppHost.topFragment(activity);
        assertFalse(topics.<SwitchPreferenceCompat>findPreference("sport").isChecked());
        click(top(activity), "Sport");
        // Topic choices become tags only when the topics screen is left. Going back sends sport as
        // "1" and keeps breaking.
        activity.onBackPressed();
        assertTrue(AppHost.runUntil(() -> tags().containsKey("sport"), 5000));
        assertEquals("1", tags().get("sport"));
        assertTrue(tags().containsKey("breaking"));
    }

    @Test
    public void testDeviceSwitchShowsInDebugModeAndSetsTestTag() {
        ActivityMain activity = start("newmedia://newmedia.lu/settings");
        answerNotice("Disagree");
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof PushSettingsFragment, 10000));
        // The test device switch stays hidden until a long click on the logo turns on debug mode.
        assertNull(withText(top(activity), "Test device"));
        activity.handleLogoLongClick();
        click(top(activity), "Test device");
        assertEquals("1", tags().get("test"));
    }

    @Test
    public void consentRulesWaitForReadinessAndTreatNoDecisionAsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // ConsentHelper is used without an activity. Right after registering, neither callback has
        // run and no status has arrived.
        ConsentHelper.Companion.initialize(app);
        ConsentHelper helper = new ConsentHelper(app);
        StringBuilder ran = new StringBuilder();
        AtomicReference<Map<Integer, Boolean>> status = new AtomicReference<>();
        helper.runOnConsent(() -> ran.append("granted"), () -> ran.append("denied"), R.string.consent_vendor_one_signal);
        helper.collectConsentStatus(status::set, R.string.consent_vendor_one_signal);
        assertEquals("", ran.toString());
        assertNull(status.get());

        // After the main looper runs, the absence of any decision is treated as a denial: the
        // denied branch runs and the vendor maps to FALSE.
        AppHost.idleFor(50);
        assertEquals("denied", ran.toString());
        assertEquals(Boolean.FALSE, status.get().get(R.string.consent_vendor_one_signal));
    }

    @Test
    public void grantedVendorRunsGrantedBranchAndDeniedPermissionKeepsPushOff() {
        ActivityMain activity = start(null);
        answerNotice("Agree");
        // Agreeing but refusing the permission leaves OneSignal without consent. The stored vendor
        // decision still counts as granted, so runOnConsent takes the granted branch at once, with
        // no idling before the check.
        answerPermission(activity, false);
        AppHost.idleFor(200);
        assertFalse(OneSignal.INSTANCE.getConsentGiven());
        StringBuilder ran = new StringBuilder();
        activity.consentHelper.runOnConsent(() -> ran.append("granted"), () -> ran.append("denied"), R.string.consent_vendor_one_signal);
        assertEquals("granted", ran.toString());
    }

    @Test
    public void storedTopicChoiceWinsOverThemeDefault() {
        ActivityMain activity = start(null);
        // commit() writes synchronously, so syncTopics must send the stored true instead of the
        // topic's default off.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("sport", true).commit();
        activity.pushHelper.syncTopics();
        assertTrue(AppHost.runUntil(() -> tags().containsKey("sport"), 10000));
        Map<String, String> expected = new HashMap<>();
        expected.put("breaking", "1");
        expected.put("sport", "1");
        // The whole map is compared, so no tag other than these two may be present.
        assertEquals(expected, tags());
    }
}
