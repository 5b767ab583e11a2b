/*
 * Holds fourteen views of one layout as final fields: a root, an ad container, eight icon views, a
 * time bar and three text views, each set once by the constructor. inflate() builds a binding from
 * the layout_music_info layout, and six getters return some of the icon fields under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar;

public abstract class VideoControlsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView muteIcon;

  @NonNull
  public final AppCompatImageView fullscreenIcon;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatImageView prevIcon;

  @NonNull
  public final MyTimeBar timeBar;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AppCompatTextView actionText;

  static {
    // Assigned in a static block, so DEFAULT_VALUE is not a compile-time constant.
    DEFAULT_VALUE = 0;
  }

  public VideoControlsBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
      FrameLayout adContainer, AppCompatImageView backIcon, AppCompatImageView shareIcon,
      AppCompatImageView moreIcon, AppCompatImageView playIcon, AppCompatImageView muteIcon,
      AppCompatImageView fullscreenIcon, AppCompatImageView nextIcon, AppCompatImageView prevIcon,
      MyTimeBar timeBar, TextView positionText, TextView durationText,
      AppCompatTextView actionText) {
    // The 0 is the local field count, so this binding observes no fields.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.playIcon = playIcon;
    this.muteIcon = muteIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.timeBar = timeBar;
    this.positionText = positionText;
    this.durationText = durationText;
    this.actionText = actionText;
  }

  public static VideoControlsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the returned object is the
    // library's binding for that layout, cast to VideoControlsBinding.
    return ViewDataBinding.inflateInternal(inflater,
            selnevia.instagram.video.downloader.photo.ig.R.layout.layout_music_info, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

    // The views under their layout ids.
    public final AppCompatImageView getIvLoop() {
        // Each getter returns a constructor-set field under another name: getIvLoop gives
        // shareIcon, getIvNext moreIcon, getIvPrevious muteIcon, getIvRingtone fullscreenIcon,
        // getIvShare nextIcon and getIvSpeed prevIcon, so two names reach the same view.
        return shareIcon;
    }

    public final AppCompatImageView getIvNext() {
        return moreIcon;
    }

    public final AppCompatImageView getIvPrevious() {
        return muteIcon;
    }

    public final AppCompatImageView getIvRingtone() {
        return fullscreenIcon;
    }

    public final AppCompatImageView getIvShare() {
        return nextIcon;
    }

    public final AppCompatImageView getIvSpeed() {
        return prevIcon;
    }
}
