package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The delete-account popup (dialog_delete_account). Its only view is the root, which dismisses the
 * popup when tapped.
 */
public abstract class DialogDeleteAccountBinding extends ViewDataBinding {
    public DialogDeleteAccountBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_delete_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
