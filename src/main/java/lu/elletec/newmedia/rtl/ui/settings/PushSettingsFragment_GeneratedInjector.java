/*
 * Makes every fragment component able to fill app.settings.PushSettingsFragment's injected fields
 * in a single call, through the one method declared here.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import app.settings.PushSettingsFragment;

@OriginatingElement(
    topLevelClass = PushSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PushSettingsFragment_GeneratedInjector {
  void injectPushSettingsFragment(PushSettingsFragment pushSettingsFragment);
}
