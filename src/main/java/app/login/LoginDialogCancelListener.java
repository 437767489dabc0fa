/*
 * The which argument is ignored, so any button wired to this listener closes the dialog. The int
 * constructor does the same as the no-argument one.
 */
package app.login;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

/**
 * Dialog button handler; it dismisses the dialog.
 */
public final class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    public LoginDialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public LoginDialogCancelListener(int i) {
    }
}
