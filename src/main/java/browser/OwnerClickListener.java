/*
 * A dialog button listener that ignores which button was pressed and asks the BrowserJSHolder to
 * dismiss its dialog.
 */
package browser;

import android.content.DialogInterface;

public final class OwnerClickListener implements DialogInterface.OnClickListener {

    public final BrowserJSHolder owner;

    public OwnerClickListener(BrowserJSHolder owner) {
        this.owner = owner;
    }


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.dismissDialog();
    }
}
