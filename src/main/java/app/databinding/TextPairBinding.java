/*
 * Abstract binding that holds a title and a second text view, which getTvOK also returns, and
 * inflates the dialog_file_location layout. Passing 0 to the ViewDataBinding constructor declares
 * that no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvSubtitle;

    public TextPairBinding(Object _bindingComponent, View _root
        , AppCompatTextView tvTitle, AppCompatTextView tvSubtitle) {
        super(_bindingComponent, _root, 0);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public static final int DEFAULT_INDEX = 0x0;

    public static TextPairBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component. The
        // data binding mapper for that layout chooses the concrete class of the result.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_file_location, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** The OK button (tvOK), held as tvSubtitle. */
    @androidx.annotation.NonNull
    public final AppCompatTextView getTvOK() {
        return tvSubtitle;
    }
}
