/*
 * Holds the views of the main screen, which MainBinding3 supplies from its id slots, and exposes
 * getters named after the layout ids. The fields are filled under names that do not match their
 * ids: for example topLayout receives the llBottom view. So code that wants a view by its id
 * should read it through the getters, which pair each id with the field holding that view. The
 * getters only return fields and create nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.view.view.MoveContainer;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class BaseMainBinding extends ViewDataBinding {


    @NonNull


    public final FrameLayout frameContainer;

    @NonNull


    public final RtlCompatImageView backImage;

    @NonNull


    public final LinearLayout topLayout;

    @NonNull


    public final RelativeLayout bottomLayout;

    @NonNull


    public final MoveContainer moveContainer;

    @NonNull


    public final RingProgressBar progressBar;

    @NonNull


    public final TabLayout tabLayout;

    @NonNull


    public final TextView titleText;

    @NonNull


    public final TextView okText;

    @NonNull


    public final TextView cancelText;

    @NonNull


    public final TextView downloadText;

    @NonNull


    public final TextView addText;

    @NonNull


    public final TextView remainText;

    @NonNull


    public final ViewPager2 pager;

    public BaseMainBinding(Object _bindingComponent, View _root, FrameLayout frameContainer, RtlCompatImageView backImage, LinearLayout topLayout, RelativeLayout bottomLayout, MoveContainer moveContainer, RingProgressBar progressBar, TabLayout tabLayout, TextView titleText, TextView okText, TextView cancelText, TextView downloadText, TextView addText, TextView remainText, ViewPager2 pager) {
        // A literal 0 here plays the same part as rootFlag in the other bases: no observable local
        // fields.
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameContainer;
        this.backImage = backImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.moveContainer = moveContainer;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.okText = okText;
        this.cancelText = cancelText;
        this.downloadText = downloadText;
        this.addText = addText;
        this.remainText = remainText;
        this.pager = pager;
    }

    // The views under their layout ids.
    public final RtlCompatImageView getIvBack() {
        return backImage;
    }

    /**
     * topLayout holds the view MainBinding3 reads from the llBottom slot, so this getter returns
     * the llBottom view despite the field name.
     */
    public final LinearLayout getLlBottom() {
        return topLayout;
    }

    /**
     * Likewise, bottomLayout holds the llTop view.
     */
    public final RelativeLayout getLlTop() {
        return bottomLayout;
    }

    /**
     * The text fields are filled one id along: titleText holds tvAdd, okText holds tvCancel,
     * cancelText holds tvDownload, downloadText holds tvProgress, addText holds tvRemain and
     * remainText holds tvTitle. Each getter below returns the view for the id it names.
     */
    public final TextView getTvAdd() {
        return titleText;
    }

    public final TextView getTvCancel() {
        return okText;
    }

    public final TextView getTvDownload() {
        return cancelText;
    }

    public final TextView getTvProgress() {
        return downloadText;
    }

    public final TextView getTvRemain() {
        return addText;
    }

    public final TextView getTvTitle() {
        return remainText;
    }
}
