// Stand-in for the THEOplayer Android SDK (not served): Player.
package com.theoplayer.android.api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.theoplayer.android.api.THEOplayerGlobal;
import com.theoplayer.android.api.ads.Ads;
import com.theoplayer.android.api.contentprotection.CertificateRequestCallback;
import com.theoplayer.android.api.contentprotection.ContentProtectionIntegration;
import com.theoplayer.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.theoplayer.android.api.contentprotection.KeySystemId;
import com.theoplayer.android.api.contentprotection.LicenseRequestCallback;
import com.theoplayer.android.api.contentprotection.Request;
import com.theoplayer.android.api.event.EventDispatcher;
import com.theoplayer.android.api.event.ads.AdBeginEvent;
import com.theoplayer.android.api.event.ads.AdEndEvent;
import com.theoplayer.android.api.event.ads.AdImpressionEvent;
import com.theoplayer.android.api.event.ads.AdsEventTypes;
import com.theoplayer.android.api.event.player.DestroyEvent;
import com.theoplayer.android.api.event.player.EndedEvent;
import com.theoplayer.android.api.event.player.ErrorEvent;
import com.theoplayer.android.api.event.player.LoadedMetadataEvent;
import com.theoplayer.android.api.event.player.PauseEvent;
import com.theoplayer.android.api.event.player.PlayEvent;
import com.theoplayer.android.api.event.player.PlayerEventTypes;
import com.theoplayer.android.api.event.player.PlayingEvent;
import com.theoplayer.android.api.event.player.SourceChangeEvent;
import com.theoplayer.android.api.source.SourceDescription;
import com.theoplayer.android.api.source.drm.DRMConfiguration;
import com.theoplayer.android.api.timerange.TimeRange;
import com.theoplayer.android.api.timerange.TimeRanges;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Decodes no media: it takes a source through the events a player fires (source change, play,
 * loaded metadata, a pre-roll break for an ad description, the DRM requests of a DRM source,
 * playing) and counts playing time on the system clock, so the played ranges are the time really
 * spent playing. Events are fired on the main thread.
 */
public class Player extends EventDispatcher {
    /** Widevine's service certificate request message. */
    private static final byte[] CERTIFICATE_REQUEST = {0x08, 0x04};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Ads ads = new Ads();
    private final List<TimeRange> played = new ArrayList<>();
    private SourceDescription source;
    private boolean autoplay;
    private boolean paused = true;
    private boolean loading;
    private boolean ready;
    private boolean ended;
    private boolean destroyed;
    private int generation;
    private double duration = Double.NaN;
    private double position;
    private double rangeStart;
    private long playingSince = -1;

    public Player(Context context) {
        this.context = context;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public SourceDescription getSource() {
        return source;
    }

    public void setSource(SourceDescription source) {
        stopClock();
        this.source = source;
        int gen = ++generation;
        played.clear();
        paused = true;
        loading = false;
        ready = false;
        ended = false;
        position = 0;
        duration = Double.NaN;
        // Fired after the caller's current task, so listeners it adds right after still hear them.
        main.post(() -> {
            if (gen != generation || destroyed) return;
            dispatchEvent(PlayerEventTypes.SOURCECHANGE, new SourceChangeEvent());
            if (autoplay && source != null) play();
        });
    }

    public boolean isPaused() {
        return paused;
    }

    /** NaN until the end is reached: no media is read to learn it earlier. */
    public double getDuration() {
        // THEOplayer instead reports the length once the stream's metadata has loaded.
        return duration;
    }

    public void play() {
        if (source == null || destroyed || !paused) return;
        if (ended) {
            ended = false;
            position = 0;
        }
        paused = false;
        dispatchEvent(PlayerEventTypes.PLAY, new PlayEvent());
        if (ready) startClock();
        else if (!loading) load();
    }

    public void pause() {
        if (source == null || destroyed || paused) return;
        paused = true;
        stopClock();
        dispatchEvent(PlayerEventTypes.PAUSE, new PauseEvent());
    }

    /** The media reaches its end; its length is then the position reached. */
    public void reachEnd() {
        if (source == null || destroyed || ended) return;
        stopClock();
        paused = true;
        ended = true;
        duration = position;
        dispatchEvent(PlayerEventTypes.ENDED, new EndedEvent());
    }

    /** Answers, on the main thread, the merged ranges played so far, as they are now. */
    public void requestPlayed(RequestCallback<TimeRanges> callback) {
        List<TimeRange> ranges = new ArrayList<>(played);
        if (playingSince >= 0) ranges.add(new TimeRange(rangeStart, currentTime()));
        ranges.sort(Comparator.comparingDouble(TimeRange::getStart));
        List<TimeRange> merged = new ArrayList<>();
        for (TimeRange range : ranges) {
            if (range.getEnd() <= range.getStart()) continue;
            int last = merged.size() - 1;
            if (last >= 0 && range.getStart() <= merged.get(last).getEnd()) {
                double end = Math.max(merged.get(last).getEnd(), range.getEnd());
                merged.set(last, new TimeRange(merged.get(last).getStart(), end));
            } else {
                merged.add(range);
            }
        }
        main.post(() -> callback.handleResult(new TimeRanges(merged)));
    }

    public void destroy() {
        if (destroyed) return;
        stopClock();
        dispatchEvent(PlayerEventTypes.DESTROY, new DestroyEvent());
        destroyed = true;
    }

    private void load() {
        loading = true;
        int gen = generation;
        // Fires at once with nothing fetched or parsed, unlike THEOplayer, which fires it only
        // after reading the stream's metadata.
        dispatchEvent(PlayerEventTypes.LOADEDMETADATA, new LoadedMetadataEvent());
        if (source.getAds() != null) {
            // The break is empty: begin, impression and end fire back to back with no ad shown,
            // where THEOplayer plays the ad between begin and end.
            ads.dispatchEvent(AdsEventTypes.AD_BEGIN, new AdBeginEvent());
            ads.dispatchEvent(AdsEventTypes.AD_IMPRESSION, new AdImpressionEvent());
            ads.dispatchEvent(AdsEventTypes.AD_END, new AdEndEvent());
        }
        DRMConfiguration drm = source.getSource().getDrm();
        if (drm == null) onLoaded(gen);
        else requestKeys(drm, gen);
    }

    private void onLoaded(int gen) {
        if (gen != generation || destroyed) return;
        loading = false;
        ready = true;
        if (!paused) startClock();
    }

    /**
     * Widevine: a service certificate request, then a license request, both to the license URL
     * and both through the integration registered for the source's integration id. With no CDM,
     * the challenge names the source instead of its keys.
     */
    private void requestKeys(DRMConfiguration drm, int gen) {
        ContentProtectionIntegrationFactory factory = THEOplayerGlobal.getSharedInstance(context)
                .getContentProtectionIntegrationFactory(drm.getCustomIntegrationId(), KeySystemId.WIDEVINE);
        ContentProtectionIntegration integration =
                factory != null ? factory.build(drm) : new ContentProtectionIntegration() {};
        String licenseUrl = drm.getWidevine().getLicenseAcquisitionURL();
        byte[] challenge = source.getSource().getSrc().getBytes(StandardCharsets.UTF_8);
        LicenseRequestCallback license = new LicenseRequestCallback() {
            @Override
            public void request(Request request) {
                // Any 2xx reply counts as the license and its body is dropped, whereas THEOplayer
                // passes the license to the CDM so playback can decrypt.
                send(request, gen, response -> onLoaded(gen));
            }

            @Override
            public void error(Throwable error) {
                fail(error, gen);
            }
        };
        integration.onCertificateRequest(new Request(licenseUrl, CERTIFICATE_REQUEST), new CertificateRequestCallback() {
            @Override
            public void request(Request request) {
                // The certificate body is dropped rather than set on a CDM as in THEOplayer; any
                // 2xx reply is enough for the license request to follow.
                send(request, gen, certificate -> integration.onLicenseRequest(new Request(licenseUrl, challenge), license));
            }

            @Override
            public void error(Throwable error) {
                fail(error, gen);
            }
        });
    }

    /** POSTs the request off the main thread and hands a 2xx response body back on it. */
    private void send(Request request, int gen, RequestCallback<byte[]> onResponse) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.getBody() != null) {
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(request.getBody());
                        }
                    }
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) throw new IOException("HTTP " + code + " from " + request.getUrl());
                    byte[] body;
                    try (InputStream in = connection.getInputStream()) {
                        body = in.readAllBytes();
                    }
                    main.post(() -> {
                        if (gen == generation && !destroyed) onResponse.handleResult(body);
                    });
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                fail(e, gen);
            }
        }).start();
    }

    private void fail(Throwable error, int gen) {
        main.post(() -> {
            if (gen != generation || destroyed) return;
            loading = false;
            paused = true;
            dispatchEvent(PlayerEventTypes.ERROR, new ErrorEvent(error));
        });
    }

    private void startClock() {
        rangeStart = position;
        playingSince = SystemClock.elapsedRealtime();
        dispatchEvent(PlayerEventTypes.PLAYING, new PlayingEvent());
    }

    private void stopClock() {
        if (playingSince < 0) return;
        position = currentTime();
        played.add(new TimeRange(rangeStart, position));
        playingSince = -1;
    }

    private double currentTime() {
        return playingSince < 0 ? position : position + (SystemClock.elapsedRealtime() - playingSince) / 1000.0;
    }
}
