/*
 * Holds typed references to the seventeen views of a post task row. They are the picture with its
 * play icon, label and mask, a ring progress bar, and download-again, retry, share and extract
 * buttons. They also include a profile area with picture and username, an extract tip frame with
 * its text, an up button in its container, and a top bar view. inflate builds the row against a
 * given parent. The getters return the same views under names that follow the layout ids.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public abstract class PostItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout btnUpContainer;

    @NonNull
    public final ConstraintLayout profileContainer;

    @NonNull
    public final FrameLayout extractTipFrame;

    @NonNull
    public final AppCompatImageView btnUpIcon;

    @NonNull
    public final AppCompatImageView downloadAgainButton;

    @NonNull
    public final AppCompatImageView extractButton;

    @NonNull
    public final ImageView labelImage;

    @NonNull
    public final ShapeableImageView picture;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ShapeableImageView profileImage;

    @NonNull
    public final AppCompatImageView retryButton;

    @NonNull
    public final AppCompatImageView shareButton;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final RingProgressBar progressRing;

    @NonNull
    public final TextView extractTips;

    @NonNull
    public final TextView username;

    /**
     * Also a plain View, like mask, so the two can be swapped in the constructor without a compile
     * error.
     */
    @NonNull
    public final View topBar;

    public PostItemBinding(Object component, View view, ConstraintLayout btnUpContainer, ConstraintLayout profileContainer, FrameLayout extractTipFrame, AppCompatImageView btnUpIcon, AppCompatImageView downloadAgainButton, AppCompatImageView extractButton, ImageView labelImage, ShapeableImageView picture, ImageView playIcon, ShapeableImageView profileImage, AppCompatImageView retryButton, AppCompatImageView shareButton, View mask, RingProgressBar progressRing, TextView extractTips, TextView username, View topBar) {
        // Passes 0 because the row has no observable fields for the base class to watch.
        super(component, view, 0);
        // Each view is stored unchanged. Most parameters share a type with another, such as the
        // six AppCompatImageView buttons, so a swapped argument compiles and lands in the wrong
        // field. Callers must keep this exact order.
        this.btnUpContainer = btnUpContainer;
        this.profileContainer = profileContainer;
        this.extractTipFrame = extractTipFrame;
        this.btnUpIcon = btnUpIcon;
        this.downloadAgainButton = downloadAgainButton;
        this.extractButton = extractButton;
        this.labelImage = labelImage;
        this.picture = picture;
        this.playIcon = playIcon;
        this.profileImage = profileImage;
        this.retryButton = retryButton;
        this.shareButton = shareButton;
        this.mask = mask;
        this.progressRing = progressRing;
        this.extractTips = extractTips;
        this.username = username;
        this.topBar = topBar;
    }

    public static final int bindingIndex = 0;

    /**
     * The parent lets the root's layout_ attributes resolve against it. With attachToRoot true the
     * inflater also adds the row to that parent; with false the caller must add it.
     */
    public static PostItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
                boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.layout_home_task_view, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // The views under their layout ids, as the task view reads them.
    public final ShapeableImageView getIvPic() {
        return picture;
    }

    public final AppCompatImageView getIvDownloadAgain() {
        return downloadAgainButton;
    }

    public final AppCompatImageView getIvShare() {
        return shareButton;
    }

    public final ConstraintLayout getClProfile() {
        return profileContainer;
    }

    public final AppCompatImageView getIvExtract() {
        return extractButton;
    }

    public final TextView getTvExtractTips() {
        return extractTips;
    }

    public final AppCompatImageView getIvBtnUp() {
        return btnUpIcon;
    }

    public final AppCompatImageView getIvRetry() {
        return retryButton;
    }

    public final FrameLayout getFlExtractTip() {
        return extractTipFrame;
    }
}
