package app.settings;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Forwards the clicked button index unchanged; both constructors build identical
        // listeners.
        PushSettingsFragment.dismissDialog(dialogInterface, i);
    }

    public DialogClickListener(int i) {
    }
}
