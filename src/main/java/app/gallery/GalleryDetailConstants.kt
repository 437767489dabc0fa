/*
 * Holds one compile-time string constant for use as a tag.
 */
package app.gallery

object GalleryDetailConstants {
    const val TAG = "FragmentGalleryDetail"
}
