/*
 * Tests the mobile reporter form. openForm clears FileProvider's static root cache, starts the
 * server and opens the reporter route, and open relaunches on a given link and waits until the
 * fragment's submit button is enabled. answer and cancel play the camera's or picker's side of a
 * media button, submit fills the text fields and returns the latest toast, and posted waits for a
 * new server record and returns it. Media has to be chosen before a submit can post, so tests call
 * answer before the final submit and read the outcome from StandInServer records.
 */
package lu.elletec.newmedia.rtl.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import app.reporter.MobileReporterFragment;
import backend.StandInServer;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileReporterTest {
    /**
     * These decoded bytes are written as every captured or picked file, and the posted media field
     * is compared against their Base64 form.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private ActivityMain activity;
    private View form;

    @Before
    public void openForm() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache"); // roots of an earlier test's files dir
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AppHost.startServer();
        AppHost.setOnline(true);
        open("newmedia://newmedia.lu/reporter");
    }

    private void open(String link) {
        activity = AppHost.launch(link).get();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof MobileReporterFragment
                && AppHost.topFragment(activity).requireView().findViewById(R.id.button_submit).isEnabled(), 20000));
        form = AppHost.topFragment(activity).requireView();
    }

    /**
     * Taps a media button and answers as the camera (into its output file) or the picker would.
     * Robolectric cannot close a provider's file descriptor on this JDK, so the resolver hands out
     * the written file for the camera's content URI; a recorded video has a first frame.
     */
    private Intent answer(int button, String dir) throws Exception {
        form.findViewById(button).performClick();
        // The intent the button started for a result is taken here; camera intents carry an output
        // URI, while the picker intent does not.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // When there is no output URI, a file named picked is written into the same external
        // directory and later returned as a file URI in the result data.
        File file = new File(activity.getExternalFilesDir(dir), uri == null ? "picked" : uri.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) { out.write(PNG); }
        if (uri != null) {
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try { return new FileInputStream(file); } catch (IOException e) { throw new UncheckedIOException(e); }
            });
            // A 7 by 5 frame is registered for the URI, and the recorded-video test later reads it
            // back as a preview 7 pixels wide.
            ShadowMediaMetadataRetriever.addFrame(activity, uri, 1, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
        }
        // Camera results carry no data because the app already holds its output URI; picker
        // results carry the file's URI.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, uri == null ? new Intent().setData(Uri.fromFile(file)) : null);
        AppHost.idleFor(100);
        return request;
    }

    /** Taps a camera button and cancels the capture. */
    private void cancel(int button) {
        form.findViewById(button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    private String submit(String description, String email, String phone) {
        ShadowToast.reset();
        ((TextView) form.findViewById(R.id.edit_description)).setText(description);
        ((TextView) form.findViewById(R.id.edit_email)).setText(email);
        ((TextView) form.findViewById(R.id.edit_phone)).setText(phone);
        form.findViewById(R.id.button_submit).performClick();
        AppHost.idleFor(300);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits up to 10 s for both a new record and the form leaving the top, then returns the newest
     * record, which is the one this submit produced as long as no other submit ran in between.
     */
    private Map<String, Object> posted(int before) {
        assertTrue(AppHost.runUntil(() -> StandInServer.recorded("mobilereporter").size() > before
                && !(AppHost.topFragment(activity) instanceof MobileReporterFragment), 10000));
        List<Map<String, Object>> all = StandInServer.recorded("mobilereporter");
        return all.get(all.size() - 1);
    }

    @Test
    public void reporterCategoryLinkSelectsItAndSendsCameraPhotoWithFieldsAndGoesBack() throws Exception {
        // The category segment of the link preselects the spinner: Events lands on position 2 and
        // is posted as categoryId 12.
        open("newmedia://newmedia.lu/reporter/Events");
        Intent request = answer(R.id.button_take_photo, Environment.DIRECTORY_PICTURES);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        assertEquals(activity.getString(R.string.app_file_provider),
                ((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        ImageView preview = form.findViewById(R.id.image_preview);
        // The preview bitmap is expected to be 200 pixels wide for the written camera image.
        assertEquals(200, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        assertEquals(2, ((Spinner) form.findViewById(R.id.spinner_category)).getSelectedItemPosition());
        int before = StandInServer.recorded("mobilereporter").size();
        submit("Tree on the road", "tom@example.lu", "621123456");
        Map<String, Object> r = posted(before);
        // The phone number goes out as name and the description as message, as the joined fields
        // show.
        assertEquals("621123456|tom@example.lu|Tree on the road|12|image",
                r.get("name") + "|" + r.get("email") + "|" + r.get("message") + "|" + r.get("categoryId") + "|" + r.get("type"));
        assertEquals(Base64.getEncoder().encodeToString(PNG), r.get("media"));
        // The toast repeats the server-assigned id, the media type, the byte length of the
        // uploaded file and the category label.
        assertEquals("Thank you, 621123456! Report #" + r.get("id") + " (image, "
                + PNG.length + " bytes) for \"Events\" was received.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitChecksMediaThenFieldsThenEmail() throws Exception {
        long posts = FeedbackTest.posts("/api/mobilereporter");
        // Cancelling the camera leaves no media, so submit must stop at the missing-media toast
        // before it looks at the text fields.
        cancel(R.id.button_take_photo);
        assertEquals(activity.getString(R.string.mobile_reporter_toast_missing_media), submit("Flood", "tom@example.lu", "1"));
        answer(R.id.button_pick_video, Environment.DIRECTORY_MOVIES);
        // Cancelling a recording after a video was picked keeps the picked video, which is later
        // posted as type movie.
        cancel(R.id.button_record_video);
        String missing = activity.getString(R.string.feedback_toast_missing_values);
        assertEquals(missing, submit("", "tom@example.lu", "1"));
        assertEquals(missing, submit("Flood", "", "1"));
        assertEquals(missing, submit("Flood", "tom@example.lu", ""));
        // The email check comes last, so it is reached only once every field is filled.
        assertEquals(activity.getString(R.string.toast_invalid_email), submit("Flood", "tom@", "1"));
        // None of the refused submits reached the network.
        assertEquals(posts, FeedbackTest.posts("/api/mobilereporter"));

        int before = StandInServer.recorded("mobilereporter").size();
        submit("Flood", "tom@example.lu", "1");
        Map<String, Object> r = posted(before);
        assertEquals("movie|10", r.get("type") + "|" + r.get("categoryId"));
    }

    @Test
    public void recordedVideoPreviewsAndRefusedReportKeepsTheForm() throws Exception {
        // Recording starts ACTION_VIDEO_CAPTURE, and its preview is the registered 7-pixel-wide
        // frame rather than the written file.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, answer(R.id.button_record_video, Environment.DIRECTORY_MOVIES).getAction());
        assertEquals(7, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.image_preview)).getDrawable()).getBitmap().getWidth());
        int before = StandInServer.recorded("mobilereporter").size();
        long posts = FeedbackTest.posts("/api/mobilereporter");
        // A whitespace-only description is posted but refused by the server, so the request count
        // rises, the record count stays the same and the form stays on top.
        submit("   ", "tom@example.lu", "1");
        assertTrue(AppHost.runUntil(() -> FeedbackTest.posts("/api/mobilereporter") > posts, 10000));
        AppHost.idleFor(500);
        assertTrue(AppHost.topFragment(activity) instanceof MobileReporterFragment);
        assertEquals(before, StandInServer.recorded("mobilereporter").size());
    }
}
