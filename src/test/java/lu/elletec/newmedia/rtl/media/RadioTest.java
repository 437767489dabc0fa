/*
 * Tests live radio playback through ActivityMain's toolbar radio menu, toggle-radio links and the
 * bound LivestreamPlayerService, plus the title, artist and artwork rules of NowPlayingPlayer.
 * online starts the server and binds the service before every test, and radio reads the player of
 * the service's first session. State checks run through current, which on each newly seen stream
 * calls hold to park ExoPlayer's playback thread at 100 ms on a latch; placing a new hold releases
 * the previous one, and release frees the last before destroying the service. Analytics events and
 * clock advances come from VideoPlayerTest's helpers.
 */
package lu.elletec.newmedia.rtl.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import app.playback.NowPlayingPlayer;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import lu.elletec.newmedia.rtl.AppHost;
import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService;
import lu.elletec.newmedia.rtl.models.radio.Livestream;
import lu.elletec.newmedia.rtl.repositories.ApiService;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import radio.OnAirInfo;
import repository.PlayingNowRepository;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    LivestreamPlayerService service;
    ActivityMain main;

    @Before
    public void online() {
        AppHost.startServer();
        AppHost.setOnline(true);
        service = AppHost.bindPlayerService();
    }

    /**
     * hold casts this to ForwardingPlayer wrapping an ExoPlayer, so the session player must have
     * that shape.
     */
    Player radio() {
        return service.getSessions().get(0).getPlayer();
    }

    void open(String link) {
        // Each call builds a new activity while the bound service and its player stay the same.
        main = Robolectric.buildActivity(ActivityMain.class, AppHost.launchIntent(link)).setup().get();
    }

    MenuItem radioItem() {
        // Null until the toolbar menu holding the radio item has been inflated.
        return AppHost.find(main.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.menu_item_radio);
    }

    /** Taps the toolbar's radio item, then the stream of that name. */
    void choose(String name) {
        // The radio item only becomes usable once it is visible, hence the wait before reading its
        // submenu.
        assertTrue(AppHost.runUntil(() -> radioItem() != null && radioItem().isVisible(), 20000));
        Menu sub = radioItem().getSubMenu();
        for (int i = 0; i < sub.size(); i++)
            if (sub.getItem(i).getTitle().toString().equals(name)) ((MenuBuilder) sub).performItemAction(sub.getItem(i), 0);
    }

    /** The stream's item; a new one is held (see hold). */
    MediaItem current() {
        MediaItem item = radio().getCurrentMediaItem();
        // Clearing held on a stop means the same stream, when started again, is held again.
        if (item == null) held = null;
        else if (!item.mediaId.equals(held)) hold(item.mediaId);
        return item;
    }

    boolean playing(String contentId) {
        MediaItem item = current();
        return radio().isPlaying() && item != null && item.mediaId.equals(contentId);
    }

    boolean stopped() {
        return current() == null && !radio().isPlaying();
    }

    boolean icon(int res) {
        // getIcon and getDrawable return distinct objects, so the icon is compared by
        // ConstantState, which matches when both come from the same resource.
        return radioItem().getIcon().getConstantState().equals(main.getDrawable(res).getConstantState());
    }

    /** Robolectric's audio takes a stream at once: a new stream's player thread waits at 0.1 s. */
    String held;
    /**
     * Starts at zero so the first hold's countDown on the previous latch does nothing.
     */
    CountDownLatch latch = new CountDownLatch(0);

    void hold(String id) {
        // The lambda waits on the local current, not the field, so replacing latch in a later hold
        // does not change which latch this message waits on.
        CountDownLatch previous = latch, current = latch = new CountDownLatch(1);
        held = id;
        ExoPlayer exo = (ExoPlayer) ((ForwardingPlayer) radio()).getWrappedPlayer();
        exo.createMessage((type, payload) -> {
            try { current.await(60, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
        }).setLooper(exo.getPlaybackLooper()).setPosition(100).send();
        // The old message is released only after the new one is queued, so at most one blocked
        // message is pending at any time.
        previous.countDown();
    }

    @After
    public void release() {
        // Opens the last latch so the playback thread is no longer waiting when the service is
        // destroyed.
        latch.countDown();
        service.onDestroy();
        AppHost.idleFor(100);
    }

    @Test
    public void toolbarListsStreamsPlaysChosenAndStopsItOnSecondChoice() {
        open(null);
        choose("Radio Two");
        Menu sub = radioItem().getSubMenu();
        // The submenu lists two streams, Radio One first.
        assertEquals(2, sub.size());
        assertEquals("Radio One", sub.getItem(0).getTitle().toString());
        // While a stream plays, the toolbar shows the off icon; choosing the same stream again
        // stops it and brings back the on icon.
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio2") && icon(R.drawable.ic_radio_off), 20000));
        // The entry's icon is set later than playback starts, so it gets its own wait.
        assertTrue(AppHost.runUntil(() -> radioItem().getSubMenu().getItem(0).getIcon() != null, 10000));
        choose("Radio Two");
        assertTrue(AppHost.runUntil(() -> stopped() && icon(R.drawable.ic_radio_on), 10000));
    }

    @Test
    public void toggleRoutesPlayFallbackOrStop() {
        open("newmedia://newmedia.lu/toggle-radio/on");
        // Full newmedia.lu links give the same on, off and toggle behaviour as the short forms in
        // MainScreenTest.
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio1"), 20000));
        open("newmedia://newmedia.lu/toggle-radio/off");
        assertTrue(AppHost.runUntil(this::stopped, 20000));
        open("newmedia://newmedia.lu/toggle-radio");
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio1"), 20000));
    }

    @Test
    public void radioStopsWhenVideoOpens() {
        open("newmedia://newmedia.lu/toggle-radio/on");
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio1"), 20000));
        VideoPlayerTest.play("https://media.newmedia.lu/vod/1.m3u8");
        // Starting a video must stop the radio, reaching no item and no playback.
        assertTrue(AppHost.runUntil(this::stopped, 10000));
    }

    @Test
    public void nowPlayingSetsTitleAndArtworkFromOnAir() {
        open(null);
        choose("Radio One");
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio1"), 20000));
        // The wait's result is not checked; the title and artwork assertions after it fail if no
        // metadata arrived.
        AppHost.runUntil(() -> {
            VideoPlayerTest.advance(500);
            return radio().getMediaMetadata().title != null;
        }, 20000);
        // The stand-in's programs and tracks all have titles; its images are named after the program.
        MediaMetadata meta = radio().getMediaMetadata();
        assertTrue(meta.title.toString().contains(" - "));
        // The artwork URL must start with the server's image path for radio1's program.
        assertTrue(String.valueOf(meta.artworkUri).startsWith("http://localhost:8765/img/radio1-program-"));
    }

    @Test
    public void switchingAndStoppingReportStartAndEndWithPlayTime() {
        open(null);
        // Events logged before this point are skipped, so each lookup finds this step's event.
        int from = VideoPlayerTest.events().size();
        choose("Radio One");
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio1"), 20000));
        Bundle start = VideoPlayerTest.event("rtl_player_start", from);
        // Content id, channel and language are joined with "|" so one comparison covers all three.
        assertEquals("urn:rtl:radio:radio1|Radio One|lb", start.getString("rtl_content_id")
                + "|" + start.getString("rtl_mm_channel") + "|" + start.getString("rtl_mm_language"));
        VideoPlayerTest.advance(3000);
        from = VideoPlayerTest.events().size();
        choose("Radio Two");
        Bundle end = VideoPlayerTest.event("rtl_player_end", from);
        assertEquals("urn:rtl:radio:radio1", end.getString("rtl_content_id"));
        // Advancing 3000 before the switch shows up as a watch time of 3 in the end event of
        // radio1.
        assertEquals(3L, end.getLong("rtl_mm_watch_time"));
        // Switching logs radio1's end and then radio2's start, both after the same from index.
        assertEquals("urn:rtl:radio:radio2", VideoPlayerTest.event("rtl_player_start", from).getString("rtl_content_id"));
        assertTrue(AppHost.runUntil(() -> playing("urn:rtl:radio:radio2"), 20000));
        from = VideoPlayerTest.events().size();
        choose("Radio Two");
        // Choosing the playing stream again logs its end.
        assertEquals("urn:rtl:radio:radio2", VideoPlayerTest.event("rtl_player_end", from).getString("rtl_content_id"));
    }

    /** Title from program and track, artist from host name and role: both joined, else the one set. */
    @Test
    public void metadataRules() {
        // Worked rows: both parts set gives "Morning - Song"; an empty part drops the joiner and
        // keeps the other; the last row shows a blank track " " counts as unset, so with no
        // program title and artist stay null.
        String[][] cases = {
                // program, track, host name, host role -> title, artist
                {"Morning", "Song", "Anne", "Presenter", "Morning - Song", "Anne - Presenter"},
                {"Morning", "", "Anne", "", "Morning", "Anne"},
                {"", "Song", "", "Presenter", "Song", "Presenter"},
                {null, " ", null, null, null, null},
        };
        for (String[] c : cases) {
            // The program image is left null when the program title is null, which is what makes
            // the artwork fall back to the track's image.
            OnAirInfo info = new OnAirInfo(new OnAirInfo.Program(c[0], c[0] == null ? null : "http://img/p.png"),
                    new OnAirInfo.Track(c[1], "http://img/t.png"), new OnAirInfo.Host(c[2], c[3]));
            MediaMetadata meta = update(info);
            assertEquals(c[4], meta.title == null ? null : meta.title.toString());
            assertEquals(c[5], meta.artist == null ? null : meta.artist.toString());
            // Artwork comes from the program whenever it has one, else from the track.
            assertEquals(c[0] == null ? "http://img/t.png" : "http://img/p.png", String.valueOf(meta.artworkUri));
        }
    }

    /** Runs one poll of a NowPlayingPlayer over a playing stream whose on-air answer is info. */
    static MediaMetadata update(OnAirInfo info) {
        Bundle extras = new Bundle();
        // The stream's item carries a Livestream in its extras under this key, which
        // NowPlayingPlayer reads for the on-air call.
        extras.putParcelable("player_metadata_analytics_livestream", new Livestream("radio1", "urn:rtl:radio:radio1", "http://radio", null, null, null));
        // A one-element array lets the proxy swap in the item that replaceMediaItem is given.
        MediaItem[] item = {new MediaItem.Builder().setMediaId("radio1").setMediaMetadata(new MediaMetadata.Builder().setExtras(extras).build()).build()};
        // The proxy Player reports playing, serves metadata from the current item and keeps the
        // second argument of replaceMediaItem; every other method returns false, 0 or null.
        Player stream = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "isPlaying": return true;
                case "getMediaMetadata": return item[0].mediaMetadata;
                case "getCurrentMediaItem": return item[0];
                case "replaceMediaItem": item[0] = (MediaItem) a[1]; return null;
                default: return m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() ? 0 : null;
            }
        });
        // getOnAir answers with the given info; every other ApiService method returns null.
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[] {ApiService.class},
                (p, m, a) -> m.getName().equals("getOnAir") ? info : null);
        NowPlayingPlayer player = new NowPlayingPlayer(stream, new PlayingNowRepository(api));
        // Idling lets one poll run before release; the result is read from the item the player put
        // in place.
        AppHost.idleFor(50);
        player.release();
        return item[0].mediaMetadata;
    }
}
