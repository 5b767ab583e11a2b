/*
 * Declares the two-button delete dialog binding, with the cancel and delete texts in final fields.
 * It inflates from dialog_delete without a parent, and getters named after the layout ids return
 * both views again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public static final int sIncludes;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatTextView deleteButton;

    static {
        sIncludes = 0;
    }

    public TwoButtonBinding(Object _bindingComponent, View _root, AppCompatTextView cancelButton,
            AppCompatTextView deleteButton) {
        // Zero observable fields are registered with the base.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    public static TwoButtonBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and no attach, the caller must place the returned root itself.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_delete, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** The delete button (tvDelete). */
    @androidx.annotation.NonNull
    public final AppCompatTextView getTvDelete() {
        return deleteButton;
    }

    /** The cancel button (tvCancel). */
    @androidx.annotation.NonNull
    public final AppCompatTextView getTvCancel() {
        return cancelButton;
    }
}
