/*
 * Holds five views of the layout inflate() loads: three info layouts, a TouchFrameLayout and a
 * ViewPager2, each set once in the constructor. inflate() goes through data binding's default
 * component, and the binding tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout;
import selnevia.instagram.video.downloader.photo.view.view.TouchFrameLayout;

public abstract class ZenroToBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final MultiInfoHorizontalLayout horizontalInfo;

    @NonNull
    public final MultiInfoLayout infoLayout;

    @NonNull
    public final MusicInfoLayout musicInfo;

    @NonNull
    public final ViewPager2 previewPager;

    @NonNull
    public final TouchFrameLayout touchFrame;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order is horizontal info, info, music info, touch frame, then pager. The last
     * two are swapped relative to the field declarations, so callers must follow this list.
     */
    public ZenroToBinding(Object obj, View view, MultiInfoHorizontalLayout multiInfoHorizontalLayout, MultiInfoLayout multiInfoLayout, MusicInfoLayout musicInfoLayout, TouchFrameLayout touchFrameLayout, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.horizontalInfo = multiInfoHorizontalLayout;
        this.infoLayout = multiInfoLayout;
        this.musicInfo = musicInfoLayout;
        this.touchFrame = touchFrameLayout;
        this.previewPager = viewPager2;
    }

    @androidx.annotation.NonNull
    public static ZenroToBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must be non-null and receives the new view. When it is
        // false, root only supplies layout parameters and the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_multi, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
