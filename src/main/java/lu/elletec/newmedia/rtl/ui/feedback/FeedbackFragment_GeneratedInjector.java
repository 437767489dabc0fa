/*
 * Declares the one call that fills a FeedbackFragment's injected fields. Because it is installed
 * in FragmentComponent, every fragment component implements it. The fragment lives in
 * app.feedback, a different package from this interface.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import app.feedback.FeedbackFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component. FeedbackFragmentBase casts its generated component
 * to this type to inject FeedbackFragment.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = FeedbackFragment.class
)
public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment fragment);
}
