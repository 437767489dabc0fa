/*
 * Installed in ActivityComponent. Its single method fills ActivityVideoPlayer's injected fields,
 * which the activity's base calls through a cast.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point VideoPlayerActivityBase casts its activity component to. */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityVideoPlayer_GeneratedInjector {
  void injectActivityVideoPlayer(ActivityVideoPlayer activityVideoPlayer);
}
