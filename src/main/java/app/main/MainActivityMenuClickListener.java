/*
 * Binds one Livestream to a menu item. When the item is clicked, it calls playLivestream on the
 * activity with that stored stream and returns true to mark the click handled.
 */
package app.main;

import android.view.MenuItem;

import lu.elletec.newmedia.rtl.models.radio.Livestream;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class MainActivityMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final ActivityMain activity;
    public final Livestream livestream;

    public MainActivityMenuClickListener(ActivityMain activity, Livestream livestream) {
        this.activity = activity;
        this.livestream = livestream;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.playLivestream(this.livestream);
        return true;
    }
}
