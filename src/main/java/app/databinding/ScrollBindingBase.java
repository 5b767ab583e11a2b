/*
 * Holds a scroll view, a custom recycler view and an empty-state text as final fields. It also
 * keeps a nullable HomeViewModel presenter that subclasses assign through setPresenter and callers
 * read back with getPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

import app.home.HomeViewModel;

public abstract class ScrollBindingBase extends ViewDataBinding {
  public static final int FLAGS = 0;
  public final @NonNull TextView emptyTextView;
  public final @NonNull CustomRecyclerView recyclerView;
  public final @NonNull ExtScrollView scrollView;

  public ScrollBindingBase(Object _bindingComponent, View _root, CustomRecyclerView recyclerView,
      ExtScrollView scrollView, TextView emptyTextView) {
    // FLAGS, zero, is the observable-slot count.
    super(_bindingComponent, _root, FLAGS);
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.emptyTextView = emptyTextView;
  }

  /**
   * The view model last given to setPresenter; null until then.
   */
  @Nullable
  protected HomeViewModel mPresenter;

  @Nullable
  public HomeViewModel getPresenter() {
    // Returns null until a subclass assigns mPresenter.
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable HomeViewModel presenter);
}
