package lu.elletec.newmedia.rtl.ui.main;

import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.gallery.Gallery;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation contract for the UI. NotNull parameters must not be null; the annotations document
 * this and do not check it at runtime.
 */
public interface Navigator {
    void navigateBack();
    void navigateTo(@org.jetbrains.annotations.NotNull Uri target, boolean allowBackNavigation);
    void navigateToExternalContent(@NotNull String url);
    void navigateToHome();
    void navigateToMobileReporter();
    void navigateToSettings();
    void navigateToFeedback();
    void navigateToMediaPlayer(@org.jetbrains.annotations.NotNull String targetID);
    void navigateToLogin();
    void navigateToGalleryDetail(@org.jetbrains.annotations.NotNull Gallery gallery, int targetIndex);
    void navigateToGalleryGrid(@org.jetbrains.annotations.NotNull Gallery gallery);
}
