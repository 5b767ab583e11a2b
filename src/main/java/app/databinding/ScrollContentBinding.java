/*
 * Holds typed references to five views of a scrolling dialog layout: a close button, an image, a
 * button bar, a NestedScrollView and a confirm text. There are no observable fields, and inflate
 * returns a detached instance built through data binding's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView confirm;

    /**
     * close and image are both AppCompatImageView, so swapping those two arguments compiles but
     * crosses the fields. Callers must keep the order.
     */
    public ScrollContentBinding(Object component, View view, AppCompatImageView close, AppCompatImageView image, LinearLayout buttonBar, NestedScrollView scrollView, TextView confirm) {
        super(component, view, 0);
        this.close = close;
        this.image = image;
        this.buttonBar = buttonBar;
        this.scrollView = scrollView;
        this.confirm = confirm;
    }

    public static final int bindingIndex = 0;

    @androidx.annotation.NonNull
    public static ScrollContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is unattached, and its
        // layout_ attributes wait for whatever parent adds it.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_universal, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
