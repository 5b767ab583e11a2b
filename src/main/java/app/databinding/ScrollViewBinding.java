/*
 * Abstract holder for a scrolling download list: a root layout, a RecyclerView, an ExtScrollView
 * and a text view, plus a DownloadListViewModel slot that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DownloadListViewModel;

import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public abstract class ScrollViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExtScrollView scrollView;

    @NonNull
    public final TextView textView;

    /**
     * Starts null; this class never assigns it and leaves that to setViewModel implementations.
     */
    public DownloadListViewModel viewModel;

    public ScrollViewBinding(Object component, View root, ConstraintLayout parent, RecyclerView list, ExtScrollView scroll, TextView title) {
        // Registers one local field slot with ViewDataBinding, where the other abstract holders
        // here pass 0.
        super(component, root, 1);
        this.rootLayout = parent;
        this.recyclerView = list;
        this.scrollView = scroll;
        this.textView = title;
    }

    public abstract void setViewModel(@Nullable DownloadListViewModel model);

}
