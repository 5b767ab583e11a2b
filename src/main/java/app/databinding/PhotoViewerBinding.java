/*
 * Abstract binding that holds 23 views of a media viewer screen as final public fields, from a
 * coordinator root and two constraint layouts to buttons, images, a Lottie view, a ring progress
 * bar and texts. The constructor stores each view it is given. The getters then return those
 * fields under other id names, so one view is reachable both by its field name and by that id
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.view.view.CustomCoordinatorLayout;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class PhotoViewerBinding extends ViewDataBinding {

	@NonNull
	public final CustomCoordinatorLayout coordinatorLayout;
	@NonNull
	public final ConstraintLayout topLayout;
	@NonNull
	public final ConstraintLayout bottomLayout;
	@NonNull
	public final FrameLayout frameLayout;
	@NonNull
	public final RtlCompatImageView backButton;
	@NonNull
	public final AppCompatImageView shareButton;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final AppCompatImageView infoButton;
	@NonNull
	public final AppCompatImageView closeButton;
	@NonNull
	public final ShapeableImageView avatarImage;
	@NonNull
	public final AppCompatImageView moreButton;
	@NonNull
	public final ShapeableImageView coverImage;
	@NonNull
	public final AppCompatImageView playButton;
	@NonNull
	public final AppCompatImageView muteButton;
	@NonNull
	public final AppCompatImageView fullscreenButton;
	@NonNull
	public final LinearLayout actionLayout;
	@NonNull
	public final LottieAnimationView lottieView;
	@NonNull
	public final View divider;
	@NonNull
	public final RingProgressBar progressBar;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final AppCompatTextView subtitleText;
	@NonNull
	public final TextView durationText;
	@NonNull
	public final View separator;

	public PhotoViewerBinding(@Nullable Object bindingComponent,
	                          @NonNull View root,
	                          CustomCoordinatorLayout coordinatorLayout,
	                          ConstraintLayout topLayout,
	                          ConstraintLayout bottomLayout,
	                          FrameLayout frameLayout,
	                          RtlCompatImageView backButton,
	                          AppCompatImageView shareButton,
	                          ImageView imageView,
	                          AppCompatImageView infoButton,
	                          AppCompatImageView closeButton,
	                          ShapeableImageView avatarImage,
	                          AppCompatImageView moreButton,
	                          ShapeableImageView coverImage,
	                          AppCompatImageView playButton,
	                          AppCompatImageView muteButton,
	                          AppCompatImageView fullscreenButton,
	                          LinearLayout actionLayout,
	                          LottieAnimationView lottieView,
	                          View divider,
	                          RingProgressBar progressBar,
	                          TextView titleText,
	                          AppCompatTextView subtitleText,
	                          TextView durationText,
	                          View separator) {
		// Zero local fields, so the base class observes nothing for this layout.
		super(bindingComponent, root, 0);
		this.coordinatorLayout = coordinatorLayout;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.frameLayout = frameLayout;
		this.backButton = backButton;
		this.shareButton = shareButton;
		this.imageView = imageView;
		this.infoButton = infoButton;
		this.closeButton = closeButton;
		this.avatarImage = avatarImage;
		this.moreButton = moreButton;
		this.coverImage = coverImage;
		this.playButton = playButton;
		this.muteButton = muteButton;
		this.fullscreenButton = fullscreenButton;
		this.actionLayout = actionLayout;
		this.lottieView = lottieView;
		this.divider = divider;
		this.progressBar = progressBar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.durationText = durationText;
		this.separator = separator;

	}

	/*
	 * The views under the ids of the layout (activity_download_recommend), for code that names them
	 * so. downloadStateView is ivRetry, the icon shown when a download failed; tipView is the space
	 * beside the wallpaper button.
	 */
	@NonNull
	public final ConstraintLayout getClPage() {
		// getClPage maps to topLayout and getClPostInfo to bottomLayout; coordinatorLayout,
		// frameLayout and actionLayout have no getter.
		return topLayout;
	}

	@NonNull
	public final RtlCompatImageView getIvBack() {
		// backButton keeps its role as ivBack; shareButton is the one button field with no getter.
		return backButton;
	}

	@NonNull
	public final TextView getTvTitle() {
		// getTvTitle returns durationText, not titleText; titleText is reached through getTvName,
		// so text set through getTvTitle lands in the durationText view.
		return durationText;
	}

	@NonNull
	public final ConstraintLayout getClPostInfo() {
		return bottomLayout;
	}

	@NonNull
	public final ShapeableImageView getIvPic() {
		// getIvPic returns avatarImage while getIvProfile returns coverImage; both are
		// ShapeableImageView, so mixing the two up still compiles without error.
		return avatarImage;
	}

	@NonNull
	public final AppCompatImageView getIvLabel() {
		// The ivLabel name reaches closeButton.
		return closeButton;
	}

	@NonNull
	public final View getMask() {
		// getMask returns divider, typed only as View.
		return divider;
	}

	@NonNull
	public final AppCompatImageView getIvDownloadAgain() {
		// infoButton is reached as ivDownloadAgain.
		return infoButton;
	}

	@NonNull
	public final AppCompatImageView getIvRetry() {
		return playButton;
	}

	@NonNull
	public final AppCompatImageView getDownloadStateView() {
		return playButton;
	}

	@NonNull
	public final AppCompatImageView getIvWallPaper() {
		// fullscreenButton is reached as ivWallPaper, and muteButton as ivTip.
		return fullscreenButton;
	}

	@NonNull
	public final View getTipView() {
		// separator is typed only as View, so callers get no widget-specific methods without a
		// cast.
		return separator;
	}

	@NonNull
	public final AppCompatImageView getIvPlay() {
		// getIvPlay returns moreButton, while playButton is reached through getIvRetry and
		// getDownloadStateView.
		return moreButton;
	}

	@NonNull
	public final LottieAnimationView getLottieShare() {
		return lottieView;
	}

	@NonNull
	public final ImageView getIvCut() {
		// imageView is reached as ivCut, a plain ImageView rather than an AppCompatImageView like
		// the other icons.
		return imageView;
	}

	@NonNull
	public final AppCompatImageView getIvTip() {
		return muteButton;
	}

	@NonNull
	public final AppCompatTextView getTvTip() {
		return subtitleText;
	}

	@NonNull
	public final ShapeableImageView getIvProfile() {
		return coverImage;
	}

	@NonNull
	public final TextView getTvName() {
		return titleText;
	}
}
