/*
 * Exposes the ad FrameLayout of fragment_multi_advert and inflates that layout with the default
 * binding component; zero observed slots are declared to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdContainerBindingBase extends ViewDataBinding {
    public AdContainerBindingBase(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.adContainer = frameLayout;
    }
    @androidx.annotation.NonNull
    public final FrameLayout adContainer;
    public static final int defaultIndex = 0;

    public static AdContainerBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // Returns whatever inflateInternal builds for the layout, typed as this base class; the
        // view is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_multi_advert, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
