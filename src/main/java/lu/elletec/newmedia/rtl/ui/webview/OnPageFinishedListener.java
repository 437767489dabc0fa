/*
 * Callback given the URL of a page that finished loading, possibly null.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import org.jetbrains.annotations.Nullable;

public interface OnPageFinishedListener {
    void onPageFinished(@Nullable String url);
}
