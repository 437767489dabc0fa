/*
 * Installed in FragmentComponent, so every fragment component implements injectLoginFragment and
 * the cast to this type always holds. One call fills all of the fragment's injected fields.
 */
package lu.elletec.newmedia.rtl.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used by LoginFragmentBase to inject LoginFragment.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = LoginFragment.class
)
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment fragment);
}
