/*
 * Click handler holding a LoginFragment and calling its showPrivacyContactDialog on every click.
 * The clicked view is not used.
 */
package app.login;

import android.view.View;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

public final class PrivacyContactClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public PrivacyContactClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.showPrivacyContactDialog();
    }
}
