/*
 * Holds the cancel and download text views of the link dialog and inflates that dialog layout
 * without a parent. LinkDialogBinding fills the two fields from its id slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinkDialogBinding extends ViewDataBinding {
    /**
     * Zero observable local fields are requested from ViewDataBinding.
     */
    public static final int rootFlag = 0;

    @NonNull


    public final TextView cancelText;

    @NonNull


    public final TextView downloadText;

    public BaseLinkDialogBinding(Object _bindingComponent, View _root, TextView cancelText, TextView downloadText) {
        super(_bindingComponent, _root, rootFlag);
        this.cancelText = cancelText;
        this.downloadText = downloadText;
    }

    @androidx.annotation.NonNull
    public static BaseLinkDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes have no parent
        // to resolve against, so the dialog decides the final size.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_link_detected, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
