/*
 * Holds the two views of the drawer body, the menu RecyclerView and the Banner. It inflates that
 * layout through data binding, so the returned object already carries both references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.banner.Banner;

/**
 * Views of the left drawer body (layout_left_drawer2): the menu list and the banner under it.
 */
public abstract class BannerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final Banner adBanner;

    public BannerBaseBinding(Object _bindingComponent, View _root, RecyclerView rvList, Banner adBanner) {
        // No observable local fields are reserved for this layout.
        super(_bindingComponent, _root, 0);
        this.rvList = rvList;
        this.adBanner = adBanner;
    }

    @NonNull
    public static BannerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params, and the caller must add
        // the root view itself.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_left_drawer2, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
