package screenutil;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

/**
 * Helper class to gather infomation from screen
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ScreenInfo {


    /**
     * Context holding a reference to application resources
     */
    public Context context;

    public ScreenInfo(Context context) {
        this.context = context;
    }

    public static ScreenInfo forContext(Context context) {
        return new ScreenInfo(context);
    }

    public boolean isLegacyTarget() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public int getHalfScreenWidth() {
        // Integer division truncates, so 1081 px gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }


    /**
     * Buckets use width and height as currently oriented, not the shorter and longer side. A
     * 360x640 dp portrait gives 3, but 640x360 landscape gives 5 since width exceeds 600.
     */
    public int getScreenSizeBucket() {
        Configuration c = context.getResources().getConfiguration();
        int width = c.screenWidthDp;
        int height = c.screenHeightDp;
        if (c.smallestScreenWidthDp <= 600 && width <= 600
                && (width <= 960 || height <= 720)
                && (width <= 720 || height <= 960)) {
            // Width below 500 still returns 4 when width exceeds 480 and height exceeds 640. For
            // example, 490x800 gives 4, and 320x480 gives 2.
            if (width < 500 && (width <= 640 || height <= 480)
                    && (width <= 480 || height <= 640)) {
                if (width >= 360) {
                    return 3;
                } else {
                    return 2;
                }
            } else {
                return 4;
            }
        } else {
            return 5;
        }
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }


    /**
     * Returns the action bar height in pixels, capped at the stacked maximum
     * when tabs are not embedded.
     *
     * @return the action bar height in pixels
     */
    public int getActionBarHeight() {
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.ActionBar,
                R.attr.actionBarStyle, 0);
        // Yields 0 when the style sets no height, and then min() keeps 0.
        int height = a.getLayoutDimension(R.styleable.ActionBar_height, 0);
        Resources r = context.getResources();

        if (!shouldEmbedTabs()) {
            int maxHeight = r.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height);
            height = Math.min(height, maxHeight);
        }

        // Recycled only after the last read from the array.
        a.recycle();
        return height;
    }

    /**
     * Returns true if the device should use embedded tabs.
     *
     * @return true if a device should use embedded tabs
     */
    public boolean shouldEmbedTabs() {
        return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
    }

    /**
     * Returns true if the device should use a split action bar.
     *
     * @return true if a device should use a split action bar
     */
    public boolean isSplitActionBarAllowed() {
        return true;
    }
}
