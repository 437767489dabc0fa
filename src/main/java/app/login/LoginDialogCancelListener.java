package app.login;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

/**
 * Dialog button handler; it only forwards the dialog and button index.
 */
public final class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    public LoginDialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginFragment.dismissConsentDialog(dialog, which);
    }

    public LoginDialogCancelListener(int i) {
    }
}
