/*
 * Holds the progress bar, empty text and retry text of the dialog_parse_progress layout and
 * inflates that layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding {
  public static final int FLAGS = 0;
  public final @NonNull TextView emptyTextView;
  public final @NonNull ProgressBar progressBar;
  public final @NonNull TextView retryTextView;

  public ProgressBindingBase(Object _bindingComponent, View _root, ProgressBar progressBar,
      TextView emptyTextView, TextView retryTextView) {
    // FLAGS, zero, is the observable-slot count, so this binding tracks no observables.
    super(_bindingComponent, _root, FLAGS);
    this.progressBar = progressBar;
    this.emptyTextView = emptyTextView;
    this.retryTextView = retryTextView;
  }

    /** Inflates dialog_parse_progress, unattached. */
    public static ProgressBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container until the caller
        // adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_parse_progress, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
