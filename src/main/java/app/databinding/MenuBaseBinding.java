/*
 * Holds the views of the preview's more sheet, each set once in the constructor, and can inflate
 * that layout by itself with the default binding component. Passing 0 to the superclass means the
 * layout tracks no observable fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the preview "more" sheet (multi_dialog_more): the ad slot, the content column and the
 * action rows.
 */
public abstract class MenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutMenuAd;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvCopyAll;

    @NonNull
    public final TextView tvCopyHashTag;

    @NonNull
    public final TextView tvGoWeb;

    @NonNull
    public final TextView tvLoop;

    @NonNull
    public final TextView tvRepost;

    @NonNull
    public final TextView tvSpeed;

    /**
     * The views must arrive in this parameter order; six of them share the TextView type, so
     * swapping two still compiles but binds the wrong row.
     */
    public MenuBaseBinding(Object _bindingComponent, View _root, FrameLayout layoutMenuAd, LinearLayout layoutContent, TextView tvCopyAll, TextView tvCopyHashTag, TextView tvGoWeb, TextView tvLoop, TextView tvRepost, TextView tvSpeed) {
        super(_bindingComponent, _root, 0);
        this.layoutMenuAd = layoutMenuAd;
        this.layoutContent = layoutContent;
        this.tvCopyAll = tvCopyAll;
        this.tvCopyHashTag = tvCopyHashTag;
        this.tvGoWeb = tvGoWeb;
        this.tvLoop = tvLoop;
        this.tvRepost = tvRepost;
        this.tvSpeed = tvSpeed;
    }

    @NonNull
    public static MenuBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a dialog or
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.multi_dialog_more, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
