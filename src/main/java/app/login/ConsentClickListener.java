/*
 * Click handler holding a LoginFragment and calling its showConsentDialog on every click. The
 * clicked view is not used.
 */
package app.login;

import android.view.View;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

public final class ConsentClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ConsentClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.showConsentDialog();
    }
}
