/*
 * Declares the saved media fragment binding, which holds a MySavedMediaView and a HomeViewModel
 * variable. It reserves two observable field ids in the base for the subclass to register and
 * inflates from fragment_content_collect.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import selnevia.instagram.video.downloader.photo.view.view.MySavedMediaView;

public abstract class SavedMediaBaseBinding extends ViewDataBinding {
    public static final int sIncludes;
    public HomeViewModel viewModel;
    @NonNull
    public final MySavedMediaView mediaView;

    static {
        sIncludes = 0;
    }

    public SavedMediaBaseBinding(Object _bindingComponent, View _root, MySavedMediaView mediaView) {
        // Two local field ids; SavedMediaBinding registers adChange on id 0 and nativeAdState on
        // id 1.
        super(_bindingComponent, _root, 2);
        this.mediaView = mediaView;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    public static SavedMediaBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
                boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_content_collect, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
