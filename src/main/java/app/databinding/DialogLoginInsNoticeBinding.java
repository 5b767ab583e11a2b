/*
 * Holds the four text lines of the login notice dialog and inflates that layout through data
 * binding without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the login notice dialog (dialog_login_ins_notice): its four lines of text.
 */
public abstract class DialogLoginInsNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * Parameters run textFour, textOne, textThree, textTwo, which is alphabetical rather than
     * reading order, and callers must pass the views in exactly this order.
     */
    public DialogLoginInsNoticeBinding(Object _bindingComponent, View _root, TextView textFour, TextView textOne, TextView textThree, TextView textTwo) {
        super(_bindingComponent, _root, 0);
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @NonNull
    public static DialogLoginInsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached, and showing it is left to the caller.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_login_ins_notice, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
