/*
 * Connects to LivestreamPlayerService's media session. Once the controller is ready, it clears the
 * items, stops playback and releases the controller.
 */
package app.playback

import android.content.ComponentName
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService

/**
 * It runs only as a completion listener, so get() does not block. A failed connection makes get()
 * throw.
 */
private fun releaseFuture(future: ListenableFuture<MediaController>) {
    future.get().clearMediaItems()
    future.get().stop()
    MediaController.releaseFuture(future)
}

@OptIn(UnstableApi::class)
fun Context.createSessionToken(): SessionToken =
    SessionToken(this, ComponentName(this, LivestreamPlayerService::class.java))

fun Context.connectAndRelease() {
    val controllerFuture = MediaController.Builder(this, createSessionToken()).buildAsync()
    // directExecutor runs the release on whichever thread completes the future.
    controllerFuture.addListener({ releaseFuture(controllerFuture) }, MoreExecutors.directExecutor())
}
