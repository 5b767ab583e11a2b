/*
 * Holds the seventeen views of a media preview screen in final fields. Each field is set once from
 * a constructor argument named after its layout id and stored under a descriptive field name. No
 * binding logic lives here, and the base is told of no observable fields. getIndicatorHint returns
 * the one view not kept in a field, looking it up in the root on every call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.view.view.PreviewTopBar;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public abstract class PreviewLayoutBinding extends ViewDataBinding {

    public PreviewLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout clProfile, ConstraintLayout clUser, ConstraintLayout clDesc, ConstraintLayout clRemain, AppCompatImageView ivAvatar, AppCompatImageView ivDownload, LinearLayout llIndicator, ContentLoadingProgressBar loading, View mask, PreviewTopBar previewTopBar, RingProgressBar progressBar, TextView tvAdd, AppCompatTextView tvDesc, AppCompatTextView tvFold, TextView tvRemain, AppCompatTextView tvUserName, ViewPager2 vp2AlbumPreview) {
        // Zero local field ids, so the base tracks no observable fields for this layout.
        super(_bindingComponent, _root, 0);
        this.profileLayout = clProfile;
        this.userLayout = clUser;
        this.descLayout = clDesc;
        this.remainLayout = clRemain;
        this.avatarView = ivAvatar;
        this.downloadView = ivDownload;
        this.indicatorLayout = llIndicator;
        this.loadingBar = loading;
        this.maskView = mask;
        this.previewTopBar = previewTopBar;
        this.ringProgressBar = progressBar;
        this.addText = tvAdd;
        this.descText = tvDesc;
        this.foldText = tvFold;
        this.remainText = tvRemain;
        this.userNameText = tvUserName;
        this.previewPager = vp2AlbumPreview;
    }

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final ConstraintLayout userLayout;

    @NonNull
    public final ConstraintLayout descLayout;

    @NonNull
    public final ConstraintLayout remainLayout;

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final AppCompatImageView downloadView;

    @NonNull
    public final LinearLayout indicatorLayout;

    /**
     * Holds the loading argument, a ContentLoadingProgressBar. The separate progressBar argument
     * is a RingProgressBar and goes to ringProgressBar.
     */
    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    /**
     * A plain View taken from the mask argument.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final PreviewTopBar previewTopBar;

    @NonNull
    public final RingProgressBar ringProgressBar;

    @NonNull
    public final TextView addText;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView foldText;

    @NonNull
    public final TextView remainText;

    @NonNull
    public final AppCompatTextView userNameText;

    /**
     * The album pager, from the vp2AlbumPreview argument.
     */
    @NonNull
    public final ViewPager2 previewPager;

    /** The hint over the pager (indicatorHint), hidden at the first tap on a page. */
    public final android.widget.TextView getIndicatorHint() {
        // Searches the root's tree on every call and returns null if the inflated layout has no
        // view with that id. The result is cast to TextView through generic inference, so a view
        // of another type would throw ClassCastException.
        return getRoot().findViewById(selnevia.instagram.video.downloader.photo.ig.R.id.indicatorHint);
    }
}
