/*
 * Checks the photo gallery screens reached through photo deep links. detail launches a link and
 * waits until GalleryDetailFragment shows a non-empty info line; text reads a TextView on the top
 * fragment and treats a hidden one as empty; requested checks whether any recorded request went to
 * a given path. Tests then move the pager, toggle the gallery info, open the grid, or pass
 * hand-built Gallery and Photo objects to navigateToGalleryDetail to see how empty parts are left
 * out.
 */
package lu.elletec.newmedia.rtl.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.GalleryDetailFragment;
import backend.StandInServer;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryGrid;
import lu.elletec.newmedia.rtl.ui.gallery.Gallery;
import lu.elletec.newmedia.rtl.ui.gallery.Photo;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private ActivityMain activity;

    @Before
    public void online() {
        AppHost.startServer();
        AppHost.setOnline(true);
    }

    private View detail(String uri) {
        activity = AppHost.launch(uri).get();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof GalleryDetailFragment
                && text(R.id.textview_info).length() > 0, 20000));
        return AppHost.topFragment(activity).requireView();
    }

    private String text(int id) {
        View v = AppHost.topFragment(activity).requireView().findViewById(id);
        // Returning an empty string for any view that is not visible lets tests assert hidden
        // texts and blank texts the same way.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    private static boolean requested(String path) {
        return StandInServer.recorded("request").stream().anyMatch(r -> path.equals(r.get("path")));
    }

    @Test
    public void photoRouteShowsLabelledGalleryWithCounterInfoAndShare() {
        View view = detail("newmedia://newmedia.lu/photo/1?label=fr");
        // The label parameter from the link must be passed on in the query of the gallery API
        // request.
        assertTrue(StandInServer.recorded("request").stream().anyMatch(r ->
                "/api/galleries/1".equals(r.get("path")) && String.valueOf(r.get("query")).contains("label=fr")));
        // The info line joins the one-based position, the total and the credit: the first of three
        // photos gives 1 / 3 followed by the credit.
        assertEquals("1 / 3 Photo: J. Hoffmann", text(R.id.textview_info));
        assertEquals("The opening parade.", text(R.id.textview_description));
        // Images load asynchronously, so the test waits for the request for the first image file
        // instead of checking at once.
        assertTrue(AppHost.runUntil(() -> requested("/img/gallery-1-1.png"), 10000));

        // The gallery description stays hidden until the info button is tapped; it then shows the
        // title and the description on two lines.
        assertEquals("", text(R.id.textview_gallery_description));
        view.findViewById(R.id.fab_info).performClick();
        assertEquals("Fête de la ville\nPhotos du festival du week-end.", text(R.id.textview_gallery_description));

        ((ViewPager2) view.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        AppHost.idleFor(100);
        // Page index 2 is the third photo, so the counter reads 3 / 3.
        assertEquals("3 / 3 Photo: S. Klein", text(R.id.textview_info));
        assertEquals("Fireworks at midnight.", text(R.id.textview_description));

        Toolbar toolbar = AppHost.find(activity.getWindow().getDecorView(), Toolbar.class);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_gallery_share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link is built from the server's pages path with the gallery id as query, and
        // does not include the current photo.
        assertEquals("http://localhost:8765/pages/home.html?gallery=1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unknownGalleryLeavesAnEmptyScreenWithoutCrashing() {
        activity = AppHost.launch("newmedia://newmedia.lu/photo/404").get();
        // The test waits for the request to the 404 path rather than for content, because this
        // gallery never fills the screen.
        assertTrue(AppHost.runUntil(() -> requested("/api/galleries/404"), 20000));
        AppHost.idleFor(500);
        // The detail fragment stays on top with an empty info line, and the activity keeps
        // running.
        assertTrue(AppHost.topFragment(activity) instanceof GalleryDetailFragment);
        assertEquals("", text(R.id.textview_info));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gridShowsAllThumbnailsInThreeColumnsAndTapOpensThatPhoto() {
        detail("newmedia://newmedia.lu/photo/1").findViewById(R.id.fab_grid).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof FragmentGalleryGrid, 5000));
        RecyclerView grid = AppHost.topFragment(activity).requireView().findViewById(R.id.grid_images);
        AppHost.idleFor(200);
        // Three columns and three children mean that every photo of gallery 1 is laid out at once.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        assertTrue(AppHost.runUntil(() -> requested("/img/gallery-1-3.png"), 10000));

        // Child 1 is the second photo, so the detail view opens at 2 / 3.
        grid.getChildAt(1).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof GalleryDetailFragment
                && text(R.id.textview_info).startsWith("2 / 3"), 5000));
        assertEquals("Concert on the main square.", text(R.id.textview_description));

        // A new view for the same fragment shows the same photo's texts again.
        Fragment shown = AppHost.topFragment(activity);
        // Detaching and then attaching the same instance with commitNow destroys and recreates its
        // view, and the fragment must restore the photo it was showing.
        activity.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        assertTrue(AppHost.runUntil(() -> text(R.id.textview_info).startsWith("2 / 3"), 5000));
        assertEquals("Concert on the main square.", text(R.id.textview_description));
    }

    @Test
    public void textsLeaveOutEmptyParts() {
        activity = AppHost.launch("newmedia://newmedia.lu/photo/2").get();
        AppHost.runUntil(() -> AppHost.topFragment(activity) instanceof GalleryDetailFragment, 20000);
        // A photo with only null or blank fields checks that each text part is dropped when it is
        // empty.
        Photo bare = new Photo("p", null, null, null, " ", null, null);
        // Index 1 of two photos gives 2 / 2, with no credit appended.
        activity.navigateToGalleryDetail(new Gallery(null, null, null, "Only text", null, new Photo[] {bare, bare}, null), 1);
        AppHost.runUntil(() -> text(R.id.textview_info).equals("2 / 2"), 5000);
        assertEquals("2 / 2", text(R.id.textview_info));
        assertEquals("", text(R.id.textview_description));
        View view = AppHost.topFragment(activity).requireView();
        view.findViewById(R.id.fab_info).performClick();
        // With no gallery title the first line is empty, but the newline before the description
        // remains, which gives a leading line break.
        assertEquals("\nOnly text", text(R.id.textview_gallery_description));

        activity.navigateToGalleryDetail(new Gallery(null, null, null, null, null, new Photo[] {bare}, null), 0);
        AppHost.runUntil(() -> text(R.id.textview_info).equals("1 / 1"), 5000);
        // With neither a title nor a description, the info button itself is hidden.
        assertEquals(View.GONE, AppHost.topFragment(activity).requireView().findViewById(R.id.fab_info).getVisibility());
    }
}
