/*
 * Forwards a long click on the view it is attached to into ActivityMain.handleLogoLongClick, and
 * returns true so the event counts as consumed.
 */
package app.main;

import android.view.View;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class MainActivityLongClickListener implements View.OnLongClickListener {
    public final ActivityMain activity;

    public MainActivityLongClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.activity.handleLogoLongClick();
        return true;
    }
}
