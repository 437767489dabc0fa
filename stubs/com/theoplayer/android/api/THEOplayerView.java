// Stand-in for the THEOplayer Android SDK (not served): THEOplayerView.
package com.theoplayer.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.theoplayer.android.api.player.Player;

/** Holds the player; follows the host's lifecycle: pauses with it, resumes what it paused, and ends with it. */
public class THEOplayerView extends FrameLayout {
    private final Player player;
    private boolean pausedByHost;

    public THEOplayerView(Context context) {
        this(context, null);
    }

    public THEOplayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new Player(context);
    }

    public Player getPlayer() {
        return player;
    }

    public void onPause() {
        pausedByHost = !player.isPaused();
        player.pause();
    }

    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            player.play();
        }
    }

    public void onDestroy() {
        player.destroy();
    }
}
