/*
 * Holds the single title text view of the dialog_detect layout and inflates that layout without a
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
  public static final int FLAGS = 0;
  public final @NonNull TextView titleView;

  public TitleBindingBase(Object _bindingComponent, View _root, TextView titleView) {
    // FLAGS, zero, is the observable-slot count, so nothing observable is tracked.
    super(_bindingComponent, _root, FLAGS);
    this.titleView = titleView;
  }

    /** Inflates dialog_detect, unattached. */
    public static TitleBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The caller must attach the returned root itself, since nothing adds it to a parent here.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_detect, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
