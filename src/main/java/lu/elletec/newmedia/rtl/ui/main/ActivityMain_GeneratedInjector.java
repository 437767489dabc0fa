/*
 * Installed in ActivityComponent, so every activity component offers injectActivityMain, which
 * fills all of ActivityMain's injected fields in one call.
 */
package lu.elletec.newmedia.rtl.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point MainActivityBase casts its activity component to. */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityMain_GeneratedInjector {
  void injectActivityMain(ActivityMain activityMain);
}
