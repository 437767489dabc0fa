/*
 * Click handler that passes the content string fixed at construction to the fragment's
 * navigateToExternalContent, so each listener instance always opens the same target. The clicked
 * view is ignored.
 */
package app.login;

import android.view.View;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

public final class ExternalLinkClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final String externalContent;

    public ExternalLinkClickListener(LoginFragment fragment, String externalContent) {
        this.fragment = fragment;
        this.externalContent = externalContent;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.navigateToExternalContent(this.externalContent);
    }
}
