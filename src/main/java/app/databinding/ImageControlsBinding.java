/*
 * Holds the views of the layout inflate() loads: a root ConstraintLayout, a FrameLayout, a main
 * ImageView and five AppCompatImageViews, each set once in the constructor. inflate() goes through
 * data binding's default component. getImageF() reaches one more icon by searching the view tree
 * on every call instead of keeping it in a field. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageControlsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatImageView imageA;

    @NonNull
    public final AppCompatImageView imageB;

    @NonNull
    public final AppCompatImageView imageC;

    @NonNull
    public final AppCompatImageView imageD;

    @NonNull
    public final AppCompatImageView imageE;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameHolder;

    @NonNull
    public final ImageView mainImage;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The five AppCompatImageViews map in order to imageA through imageE. Passing two of them in
     * the wrong order still compiles but wires the wrong view.
     */
    public ImageControlsBinding(Object obj, View view,
                                ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.frameHolder = frameLayout;
        this.mainImage = imageView;
        this.imageA = appCompatImageView;
        this.imageB = appCompatImageView2;
        this.imageC = appCompatImageView3;
        this.imageD = appCompatImageView4;
        this.imageE = appCompatImageView5;
    }

    @androidx.annotation.NonNull
    public static ImageControlsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must be non-null and receives the new view. When it is
        // false, root only supplies layout parameters and the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_preivew_topbar, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** The batch-download icon (ivBatchDownload), which opens the author's page. */
    public final androidx.appcompat.widget.AppCompatImageView getImageF() {
        // Searches from the root on each call, with nothing cached, and returns null if the layout
        // has no view with that id.
        return getRoot().findViewById(selnevia.instagram.video.downloader.photo.ig.R.id.ivBatchDownload);
    }
}
