/*
 * Ignores which button was pressed, so every wired button closes the dialog. The int constructor
 * matches the no-argument one.
 */
package app.login;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.login.LoginFragment;

/**
 * Dialog button handler; it dismisses the dialog.
 */
public final class LoginDialogOkListener implements DialogInterface.OnClickListener {
    public LoginDialogOkListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public LoginDialogOkListener(int i) {
    }
}
