/*
 * Dialog button listener that closes the dialog on any click, whichever button index is passed.
 */
package app.settings;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both constructors build identical listeners.
        dialogInterface.dismiss();
    }

    /**
     * The int argument is ignored.
     */
    public DialogClickListener(int i) {
    }
}
