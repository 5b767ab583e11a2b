/*
 * Abstract binding for R.layout.layout_multi_info that holds 26 views of a media detail panel as
 * final public fields, from layouts and icons to a ring progress bar, a download button, a time
 * bar and text views. inflate creates the concrete binding through the data binding library, and
 * the constructor only stores each view it is given. The getters after inflate reach some of those
 * fields under layout-id names, and several names reach the same view, so changing one field
 * changes what more than one getter returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LargeDetailBinding extends ViewDataBinding {

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout horizontalBottomLayout;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout horizontalTopLayout;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout playControlLayout;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout downloadLayout;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout timeLayout;
	@NonNull
	public final FrameLayout frameLayout;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView downloadIcon;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView mediaActionIcon;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView moreIcon;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView playIcon;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView playControlIcon;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView shareIcon;
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView wallPaperIcon;
	@NonNull
	public final LinearLayout infoLayout;
	@NonNull
	public final selnevia.instagram.video.downloader.photo.view.view.RingProgressBar progressRing;
	@NonNull
	public final selnevia.instagram.video.downloader.photo.view.view.DownloadButton downloadButton;
	@NonNull
	public final selnevia.instagram.video.downloader.photo.view.view.MaxHeightNestedScrollView scrollContainer;
	@NonNull
	public final selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar timeBar;
	@NonNull
	public final TextView progressText;
	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView downloadText;
	@NonNull
	public final TextView durationText;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView detailText;
	@NonNull
	public final TextView countText;
	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView shareText;

	/**
	 * LAYOUT_ID is a public constant of 0 that inflate does not use; inflate names the layout
	 * resource directly.
	 */
	public static final int LAYOUT_ID = 0;

	public LargeDetailBinding(@Nullable Object bindingComponent,
	                          @NonNull View root,
	                          androidx.constraintlayout.widget.ConstraintLayout horizontalBottomLayout,
	                          androidx.constraintlayout.widget.ConstraintLayout horizontalTopLayout,
	                          androidx.constraintlayout.widget.ConstraintLayout playControlLayout,
	                          androidx.constraintlayout.widget.ConstraintLayout downloadLayout,
	                          androidx.constraintlayout.widget.ConstraintLayout timeLayout,
	                          FrameLayout frameLayout,
	                          androidx.appcompat.widget.AppCompatImageView downloadIcon,
	                          androidx.appcompat.widget.AppCompatImageView mediaActionIcon,
	                          androidx.appcompat.widget.AppCompatImageView moreIcon,
	                          androidx.appcompat.widget.AppCompatImageView playIcon,
	                          androidx.appcompat.widget.AppCompatImageView playControlIcon,
	                          androidx.appcompat.widget.AppCompatImageView shareIcon,
	                          androidx.appcompat.widget.AppCompatImageView wallPaperIcon,
	                          android.widget.LinearLayout infoLayout,
	                          selnevia.instagram.video.downloader.photo.view.view.RingProgressBar progressRing,
	                          selnevia.instagram.video.downloader.photo.view.view.DownloadButton downloadButton,
	                          selnevia.instagram.video.downloader.photo.view.view.MaxHeightNestedScrollView scrollContainer,
	                          selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar timeBar,
	                          TextView progressText,
	                          androidx.appcompat.widget.AppCompatTextView downloadText,
	                          TextView durationText,
	                          TextView titleText,
	                          TextView subtitleText,
	                          TextView detailText,
	                          TextView countText,
	                          androidx.appcompat.widget.AppCompatTextView shareText) {
		// Zero local fields: the base class observes nothing, so the views only change when code
		// sets them directly.
		super(bindingComponent, root, 0);
		this.horizontalBottomLayout = horizontalBottomLayout;
		this.horizontalTopLayout = horizontalTopLayout;
		this.playControlLayout = playControlLayout;
		this.downloadLayout = downloadLayout;
		this.timeLayout = timeLayout;
		this.frameLayout = frameLayout;
		this.downloadIcon = downloadIcon;
		this.mediaActionIcon = mediaActionIcon;
		this.moreIcon = moreIcon;
		this.playIcon = playIcon;
		this.playControlIcon = playControlIcon;
		this.shareIcon = shareIcon;
		this.wallPaperIcon = wallPaperIcon;
		this.infoLayout = infoLayout;
		this.progressRing = progressRing;
		this.downloadButton = downloadButton;
		this.scrollContainer = scrollContainer;
		this.timeBar = timeBar;
		this.progressText = progressText;
		this.downloadText = downloadText;
		this.durationText = durationText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.detailText = detailText;
		this.countText = countText;
		this.shareText = shareText;

	}

	public static LargeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
				boolean attachToRoot) {
		// Unlike the inflate methods that take only an inflater, this one lets the caller pass a
		// parent and choose attachToRoot, so layout parameters from the root's XML can be resolved
		// against that parent.
		return ViewDataBinding.inflateInternal(inflater,
				selnevia.instagram.video.downloader.photo.ig.R.layout.layout_multi_info, root, attachToRoot,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

    // The views under their layout ids.
    public final androidx.constraintlayout.widget.ConstraintLayout getClMediaTips() {
        // getClMediaTips is backed by horizontalBottomLayout, while horizontalTopLayout and
        // downloadLayout have no getter of their own.
        return horizontalBottomLayout;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout getClTips() {
        return playControlLayout;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout getClWallPaperTips() {
        return timeLayout;
    }

    // The views under their layout ids.
    public final androidx.appcompat.widget.AppCompatImageView getDetailButton() {
        // playIcon is also returned by getIvMore, so getDetailButton and getIvMore hand out one
        // view; moreIcon is reached through getIvMediaAction instead.
        return playIcon;
    }

    public final androidx.appcompat.widget.AppCompatImageView getFeedbackButton() {
        // Same view as getIvShare: both getters return shareIcon, so a click listener set through
        // one replaces a listener set through the other.
        return shareIcon;
    }

    /**
     * Returns moreIcon under the ivMediaAction name, while mediaActionIcon itself has no getter.
     */
    public final androidx.appcompat.widget.AppCompatImageView getIvMediaAction() {
        return moreIcon;
    }

    public final androidx.appcompat.widget.AppCompatImageView getIvMore() {
        return playIcon;
    }

    public final androidx.appcompat.widget.AppCompatImageView getIvShare() {
        return shareIcon;
    }

    /**
     * getIvWallPaper and getWallpaperButton both return wallPaperIcon.
     */
    public final androidx.appcompat.widget.AppCompatImageView getIvWallPaper() {
        return wallPaperIcon;
    }

    /**
     * The text getters reach progressText as tvAction and titleText as tvIndicator; durationText,
     * subtitleText, detailText, countText, downloadText and shareText have no getter.
     */
    public final TextView getTvAction() {
        return progressText;
    }

    public final TextView getTvIndicator() {
        return titleText;
    }

    public final androidx.appcompat.widget.AppCompatImageView getWallpaperButton() {
        return wallPaperIcon;
    }

    /** The scrolling description (scrollDesc) that holds the caption and its hashtags. */
    public final selnevia.instagram.video.downloader.photo.view.view.MaxHeightNestedScrollView getTextHashTag() {
        // The caller gets scrollContainer itself, a MaxHeightNestedScrollView and not a text view,
        // so text has to be set on the views inside it.
        return scrollContainer;
    }
}
