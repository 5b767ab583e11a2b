/*
 * Exposes the ad FrameLayout and the eleven action TextViews of the file operation sheet, and
 * inflates the sheet through data binding. The class stores references only and wires no listeners
 * or text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the file operation sheet (dialog_file_operation): the ad slot and one row per action.
 * The rows come in the order of their ids, as ActionMenuBinding hands them over.
 */
public abstract class DialogFileOperationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutMenuAd;

    @NonNull
    public final TextView tvCopyAll;

    @NonNull
    public final TextView tvCopyHashTag;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvExtract;

    @NonNull
    public final TextView tvExtractThumb;

    @NonNull
    public final TextView tvGoWeb;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvRepost;

    @NonNull
    public final TextView tvRingtone;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvWallpaper;

    /**
     * Arguments are matched by position only. Because all eleven rows share the TextView type, a
     * misordered call still compiles but puts each reference on a different row.
     */
    public DialogFileOperationBinding(Object _bindingComponent, View _root, FrameLayout layoutMenuAd, TextView tvCopyAll, TextView tvCopyHashTag, TextView tvDelete, TextView tvExtract, TextView tvExtractThumb, TextView tvGoWeb, TextView tvLocation, TextView tvRepost, TextView tvRingtone, TextView tvShare, TextView tvWallpaper) {
        // No observable local fields are reserved for this layout.
        super(_bindingComponent, _root, 0);
        this.layoutMenuAd = layoutMenuAd;
        this.tvCopyAll = tvCopyAll;
        this.tvCopyHashTag = tvCopyHashTag;
        this.tvDelete = tvDelete;
        this.tvExtract = tvExtract;
        this.tvExtractThumb = tvExtractThumb;
        this.tvGoWeb = tvGoWeb;
        this.tvLocation = tvLocation;
        this.tvRepost = tvRepost;
        this.tvRingtone = tvRingtone;
        this.tvShare = tvShare;
        this.tvWallpaper = tvWallpaper;
    }

    @NonNull
    public static DialogFileOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is attached nowhere, and the root's XML layout
        // params are dropped because LayoutInflater needs a parent to build them.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_file_operation, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
