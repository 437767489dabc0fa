/*
 * Declares the navigation requests a screen can make: going back, opening a Uri or external URL,
 * and opening fixed destinations such as home, settings, login, the media player and gallery
 * views.
 */
package lu.elletec.newmedia.rtl.ui.main;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.gallery.Gallery;

import org.jetbrains.annotations.NotNull;

public interface Navigator {
    void navigateBack();
    void navigateTo(@NotNull Uri target, boolean clearBackStack);
    void navigateToExternalContent(@NotNull String url);
    void navigateToHome();
    void navigateToMobileReporter();
    void navigateToSettings();
    void navigateToFeedback();
    void navigateToMediaPlayer(@NotNull String contentUrl);
    void navigateToLogin();
    void navigateToGalleryDetail(@NotNull Gallery gallery, int targetIndex);
    void navigateToGalleryGrid(@NotNull Gallery gallery);
}
