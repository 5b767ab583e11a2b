/*
 * Declares the views of the main feed screen as final fields, with the network-error and login
 * includes held as their own bindings, plus a mutable FeedViewModel field. The subclass fills the
 * fields from the mapped view array. It also implements setViewModel to store the model and
 * trigger a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.batchdownload.ui.FeedViewModel;

public abstract class MainBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView actionImageView;
    @NonNull
    public final TextView actionTextView;
    @NonNull
    public final ConstraintLayout clActionBar;

    @NonNull
    public final AppCompatImageView closeImageView;
    @NonNull
    public final ErrorBaseBinding layoutNetworkError;
    @NonNull
    public final SavedItemBinding layoutLogin;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView titleView;
    /**
     * Neither final nor NonNull: it stays null until setViewModel runs, and executeBindings treats
     * a null model as every value being false.
     */
    public FeedViewModel viewModel;
    @NonNull
    public final TextView footerTextView;

    public MainBindingBase(Object _bindingComponent, View _root, ConstraintLayout clActionBar, ErrorBaseBinding layoutNetworkError, SavedItemBinding layoutLogin, ImageView imageView, AppCompatImageView actionImageView, AppCompatImageView closeImageView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView subtitleView, TextView messageView, TextView actionTextView, TextView footerTextView, TextView titleView) {
        // 6 is the number of observable slots; MainBinding.onFieldChange handles local fields 0 to
        // 5.
        super(_bindingComponent, _root, 6);
        this.clActionBar = clActionBar;
        this.layoutNetworkError = layoutNetworkError;
        this.layoutLogin = layoutLogin;
        this.imageView = imageView;
        this.actionImageView = actionImageView;
        this.closeImageView = closeImageView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.actionTextView = actionTextView;
        this.titleView = titleView;
        this.footerTextView = footerTextView;
    }

    /**
     * MainBinding's implementation stores the model, sets its dirty bit and requests a rebind;
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable FeedViewModel viewModel);

    /** The link next to the remaining-downloads text (tvAdd) that offers more downloads. */
    public final TextView getTvAdd() {
        // Looks the view up through the root on every call instead of keeping a field;
        // findViewById returns null if no view with that id sits under the root.
        return getRoot().findViewById(selnevia.instagram.video.downloader.photo.ig.R.id.tvAdd);
    }
}
