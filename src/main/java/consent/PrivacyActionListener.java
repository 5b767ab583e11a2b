package consent;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.activity.s_2;

/**
 * Button listener of the privacy and permission dialogs. kind picks the branch; target must
 * match its cast.
 */
public final class PrivacyActionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public PrivacyActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Kind 1: the storage permission was refused for good, so OK opens this app's page in
            // the system settings, where it can still be granted.
            case 1:
            default: {
                Activity activity = (Activity) target;
                dialog.dismiss();
                s_2.B(activity);
            }
        }
    }
}
