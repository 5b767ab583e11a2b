package click;

import android.app.Dialog;
import android.view.View;

/**
 * Click on a dialog's button. kind picks the branch; target must match its cast.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 10: the OK button closes the dialog it sits in.
            case 10:
            default:
                ((Dialog) target).dismiss();
        }
    }
}
