/*
 * Holds the three text views of the confirm dialog and inflates that layout into a concrete
 * binding. The static inflate method is the entry point, and a subclass fills the fields once in
 * its constructor from the inflated view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConfirmDialogBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the number of observable local fields, so this binding
     * allocates no observable slots.
     */
    public static final int rootFlag = 0;

    @NonNull


    public final TextView cancelText;

    @NonNull


    public final TextView okText;

    @NonNull


    public final TextView titleText;

    public BaseConfirmDialogBinding(Object _bindingComponent, View _root, TextView cancelText, TextView okText, TextView titleText) {
        super(_bindingComponent, _root, rootFlag);
        this.cancelText = cancelText;
        this.okText = okText;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static BaseConfirmDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_confirm, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
