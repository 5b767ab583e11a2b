/*
 * Holds three text views and an accessor for one of them. Zero observable slots are declared to
 * ViewDataBinding, so nothing in this binding is watched.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginMessageBindingBase extends ViewDataBinding {
    public LoginMessageBindingBase(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.titleText = textView;
        this.messageText = textView2;
        this.policyText = textView3;
    }
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView messageText;
    @androidx.annotation.NonNull
    public final TextView policyText;
    public static final int defaultIndex = 0;

    /** Inflates dialog_story, unattached. */
    public static LoginMessageBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null root and attachToRoot false, the caller must add the returned binding's root
        // view to a parent itself.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_story, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** The "why log in" link (tvWhyLogin), held as policyText. */
    @androidx.annotation.NonNull
    public final TextView getTvWhyLogin() {
        // Returns the same object as policyText, so both names refer to one view.
        return policyText;
    }
}
