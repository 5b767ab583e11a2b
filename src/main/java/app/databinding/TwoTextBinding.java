/*
 * Declares a two-text dialog binding, with a description and an OK text in final fields, inflated
 * from dialog_need_vpn without a parent. The getters return the same two views under the tvOK and
 * tvMessage names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public static final int sIncludes;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView okText;

    static {
        sIncludes = 0;
    }

    public TwoTextBinding(Object _bindingComponent, View _root, TextView descText, TextView okText) {
        super(_bindingComponent, _root, 0);
        this.descText = descText;
        this.okText = okText;
    }

    public static TwoTextBinding inflate(android.view.LayoutInflater inflater) {
        // The returned root is not attached, and with a null parent no container applies the XML
        // root's layout params.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_need_vpn, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** The OK button (tvOK). */
    @androidx.annotation.NonNull
    public final TextView getTvOK() {
        return okText;
    }

    /** The message text (tvDesc). */
    @androidx.annotation.NonNull
    public final TextView getTvMessage() {
        return descText;
    }
}
