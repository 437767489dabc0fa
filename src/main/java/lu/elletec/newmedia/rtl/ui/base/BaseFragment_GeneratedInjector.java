/*
 * Lets the fragment component fill a BaseFragment's injected fields through one call, which
 * HiltBaseFragment.injectMembers() makes at most once per instance.
 */
package lu.elletec.newmedia.rtl.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point HiltBaseFragment casts its fragment component to (fragments with no own base). */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
