package app.player

/**
 * A [ContentException] carries an optional message and cause.
 *
 * @param message an error message containing useful information for clients.
 * @param cause a reference to another exception that caused this [ContentException] to be thrown.
 */
class ContentException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
