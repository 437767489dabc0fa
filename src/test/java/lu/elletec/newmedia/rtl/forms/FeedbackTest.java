/*
 * Exercises the feedback form reached through its deep link. openForm launches on the feedback
 * route and waits until FeedbackFragment is on top with its send button enabled. send fills the
 * three text fields, taps send and returns the latest toast, and posts counts the POST requests
 * the StandInServer logged for one path. Tests compare counts taken before and after each action,
 * so they hold no matter how many requests earlier launches left in the server's records.
 */
package lu.elletec.newmedia.rtl.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import app.feedback.FeedbackFragment;
import backend.StandInServer;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private ActivityMain activity;
    private View form;

    @Before
    public void openForm() {
        AppHost.startServer();
        AppHost.setOnline(true);
        activity = AppHost.launch("newmedia://newmedia.lu/feedback").get();
        // Waiting for the enabled send button as well as the fragment ensures the form has
        // finished loading before any test fills it.
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof FeedbackFragment
                && AppHost.topFragment(activity).requireView().findViewById(R.id.button_send).isEnabled(), 20000));
        form = AppHost.topFragment(activity).requireView();
    }

    private String send(String name, String email, String message) {
        // Resetting the toasts first means the returned text cannot come from an earlier tap.
        ShadowToast.reset();
        ((TextView) form.findViewById(R.id.edittext_name)).setText(name);
        ((TextView) form.findViewById(R.id.edittext_email)).setText(email);
        ((TextView) form.findViewById(R.id.edittext_message)).setText(message);
        form.findViewById(R.id.button_send).performClick();
        AppHost.idleFor(300);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * This is static so that MobileReporterTest can count POSTs to its own endpoint; it counts
     * every recorded request whose method is POST and whose path matches exactly.
     */
    static long posts(String path) {
        return StandInServer.recorded("request").stream()
                .filter(r -> "POST".equals(r.get("method")) && path.equals(r.get("path"))).count();
    }

    @Test
    public void feedbackRoutePostsFormShowsServerMessageAndGoesBack() {
        Spinner spinner = form.findViewById(R.id.spinner_categories);
        // The spinner offers three categories; position 1 is expected to post categoryId 2 and to
        // be named "Technical problem" in the server's reply.
        assertEquals(3, spinner.getCount());
        spinner.setSelection(1);
        int before = StandInServer.recorded("feedback").size();
        send("Anna", "anna@example.lu", "The radio stops.");
        // A rise in the server's feedback record count, together with the form leaving the top,
        // shows that the post was accepted and the screen went back.
        assertTrue(AppHost.runUntil(() -> StandInServer.recorded("feedback").size() > before
                && !(AppHost.topFragment(activity) instanceof FeedbackFragment), 10000));
        List<Map<String, Object>> posted = StandInServer.recorded("feedback");
        Map<String, Object> f = posted.get(posted.size() - 1);
        assertEquals("Anna|anna@example.lu|The radio stops.|2|Feedback",
                f.get("name") + "|" + f.get("email") + "|" + f.get("message") + "|" + f.get("categoryId") + "|" + f.get("subject"));
        // The number in the toast equals the record count, so it tracks how many submissions the
        // server has accepted in total.
        assertEquals("Thank you, Anna! Your feedback #" + posted.size() + " on \"Technical problem\" was received.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendChecksEachFieldThenTheEmail() {
        long before = posts("/api/feedback");
        String missing = activity.getString(R.string.feedback_toast_missing_values);
        assertEquals(missing, send("", "anna@example.lu", "Hi"));
        assertEquals(missing, send("Anna", "", "Hi"));
        assertEquals(missing, send("Anna", "anna@example.lu", ""));
        // The email is checked only once every field is filled, and anna@example is expected to
        // fail that check with its own message.
        assertEquals(activity.getString(R.string.toast_invalid_email), send("Anna", "anna@example", "Hi"));
        assertTrue(form.findViewById(R.id.button_send).isEnabled());
        // No validation failure may reach the network, so the POST count must be unchanged.
        assertEquals(before, posts("/api/feedback"));
    }

    @Test
    public void refusedPostKeepsTheForm() {
        int before = StandInServer.recorded("feedback").size();
        long posts = posts("/api/feedback");
        // A whitespace-only name gets past the app's empty check and is posted, but the server
        // refuses it: the request count rises while the record count does not.
        send("   ", "anna@example.lu", "Hi");
        assertTrue(AppHost.runUntil(() -> posts("/api/feedback") > posts, 10000));
        // The extra idle gives the app's reaction to the refusal time to run before the test
        // asserts that the form is still on top.
        AppHost.idleFor(500);
        assertTrue(AppHost.topFragment(activity) instanceof FeedbackFragment);
        assertEquals(before, StandInServer.recorded("feedback").size());
        assertFalse(activity.isFinishing());
    }
}
