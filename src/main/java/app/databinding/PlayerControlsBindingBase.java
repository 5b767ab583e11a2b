/*
 * Holds sixteen views of the layout_multi_horizontal_info player controls, among them play, next,
 * previous, repeat and share buttons, a time bar, a ring progress bar and a download button. It
 * also inflates that layout through the data binding library. The getters below give further names
 * to the same fields, so several getters return one view, and none of them creates or looks up a
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar;
import selnevia.instagram.video.downloader.photo.view.view.DownloadButton;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.VisibilityImageView;

public abstract class PlayerControlsBindingBase extends ViewDataBinding {
  /**
   * Passed to the superclass as the observable-slot count; zero means this binding has no local
   * observable slots.
   */
  public static final int FLAGS = 0;
  public final @NonNull ConstraintLayout controlsLayout;
  public final @NonNull ImageView ivCover;
  public final @NonNull VisibilityImageView ivFullscreen;
  public final @NonNull AppCompatImageView ivNext;
  public final @NonNull AppCompatImageView ivPlay;
  public final @NonNull AppCompatImageView ivPrevious;
  public final @NonNull AppCompatImageView ivRepeat;
  public final @NonNull AppCompatImageView ivShare;
  public final @NonNull ImageView ivThumbnail;
  public final @NonNull ConstraintLayout playerRoot;
  public final @NonNull RingProgressBar progressRing;
  public final @NonNull TextView tvSubtitle;
  /**
   * Typed DownloadButton; getRlDownloadBtn and getDownloadButton both return it.
   */
  public final @NonNull DownloadButton tvSubtitle2;
  public final @NonNull AppCompatTextView tvTime;
  public final @NonNull TextView tvTitle;
  public final @NonNull MyTimeBar timeBar;

  /**
   * The parameter order differs from the field declaration order, and many neighbouring parameters
   * share the type AppCompatImageView, so a swapped argument at a call site still compiles and
   * wires the wrong view.
   */
  public PlayerControlsBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout playerRoot, ConstraintLayout controlsLayout, AppCompatImageView ivPlay,
      AppCompatImageView ivNext, AppCompatImageView ivPrevious, VisibilityImageView ivFullscreen,
      ImageView ivThumbnail, ImageView ivCover, AppCompatImageView ivShare,
      AppCompatImageView ivRepeat, RingProgressBar progressRing, DownloadButton tvSubtitle2,
      MyTimeBar timeBar,
      AppCompatTextView tvTime, TextView tvTitle, TextView tvSubtitle) {
    super(_bindingComponent, _root, FLAGS);
    this.playerRoot = playerRoot;
    this.controlsLayout = controlsLayout;
    this.ivPlay = ivPlay;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivFullscreen = ivFullscreen;
    this.ivThumbnail = ivThumbnail;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.ivRepeat = ivRepeat;
    this.progressRing = progressRing;
    this.tvSubtitle2 = tvSubtitle2;
    this.timeBar = timeBar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

    // The views under their layout ids.
    public final ConstraintLayout getClHorizontalBottom() {
        return playerRoot;
    }

    public final ConstraintLayout getClHorizontalTop() {
        return controlsLayout;
    }

    // The views under their layout ids.
    public final AppCompatImageView getDetailButton() {
        // Returns ivPrevious, the same view getIvMore returns.
        return ivPrevious;
    }

    public final AppCompatImageView getFeedbackButton() {
        return ivShare;
    }

    public final AppCompatImageView getIvMediaAction() {
        return ivNext;
    }

    public final AppCompatImageView getIvMore() {
        return ivPrevious;
    }

    public final ImageView getIvScreenFull() {
        return ivCover;
    }

    public final AppCompatImageView getIvWallPaper() {
        // Returns ivRepeat, as getWallpaperButton does.
        return ivRepeat;
    }

    public final DownloadButton getRlDownloadBtn() {
        // Same DownloadButton as getDownloadButton returns.
        return tvSubtitle2;
    }

    public final AppCompatImageView getWallpaperButton() {
        return ivRepeat;
    }

    public final DownloadButton getDownloadButton() {
        return tvSubtitle2;
    }

    public static PlayerControlsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default binding component; with attachToRoot false, a non-null root
        // only lends layout parameters, and the returned object is the binding registered for that
        // layout.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.layout_multi_horizontal_info, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
