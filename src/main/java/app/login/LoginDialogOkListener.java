package app.login;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

/**
 * Dialog button handler; it ignores its own state and forwards both arguments.
 */
public final class LoginDialogOkListener implements DialogInterface.OnClickListener {
    public LoginDialogOkListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginFragment.dismissDeleteDialog(dialog, which);
    }

    public LoginDialogOkListener(int i) {
    }
}
