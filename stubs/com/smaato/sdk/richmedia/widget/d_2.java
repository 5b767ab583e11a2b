// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;

/** Holds the dialog a rich media ad opened, while it is shown. */
public final class d_2 {
    public Dialog a;
}
