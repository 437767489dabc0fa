/*
 * Shared log tag, capture media codes and report media type strings.
 */
package app.reporter

const val TAG = "FragmentMobileReporter"

const val MEDIA_TYPE_IMAGE = 1
const val MEDIA_TYPE_VIDEO = 2

const val TYPE_MOVIE = "movie"
const val TYPE_IMAGE = "image"
