/*
 * Installed in FragmentComponent, so every fragment component can fill MobileReporterFragment,
 * from app.reporter, through this one method. The inject() step of the fragment's base needs this
 * for its cast to succeed.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import app.reporter.MobileReporterFragment;

/**
 * Hilt entry point for the fragment component. MobileReporterFragmentBase.inject() casts the
 * generated component to this type.
 */
@OriginatingElement(
    topLevelClass = MobileReporterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MobileReporterFragment_GeneratedInjector {
  void injectMobileReporterFragment(MobileReporterFragment mobileReporterFragment);
}
