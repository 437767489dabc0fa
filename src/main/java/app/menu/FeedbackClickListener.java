/*
 * Click listener holding its MenuFragment and calling navigateToFeedback on every click, whatever
 * view is passed.
 */
package app.menu;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {

   public final MenuFragment fragment;

   public FeedbackClickListener(MenuFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.navigateToFeedback();
   }
}
