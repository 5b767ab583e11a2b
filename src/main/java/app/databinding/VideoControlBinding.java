/*
 * Binds the video controls layout. mapBindings collects sixteen views by id, and the private
 * constructor casts them, hands them to PlayerControlsBindingBase, clears the root's tag and
 * registers the binding on the root. The other overrides keep a single dirty flag that
 * invalidateAll sets and executeBindings clears, with no view updates and no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar;
import selnevia.instagram.video.downloader.photo.view.view.DownloadButton;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.VisibilityImageView;

public final class VideoControlBinding extends PlayerControlsBindingBase {
	
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public long dirtyFlags = -1L;
	
	static {
		// Each index here must match the cast in the private constructor: ivPlay is slot 16 and is
		// cast to VisibilityImageView, and rlDownloadBtn is slot 6 and is cast to DownloadButton.
		viewIdMap.put(R.id.clHorizontalTop, 1);
		viewIdMap.put(R.id.ivMore, 2);
		viewIdMap.put(R.id.ivShare, 3);
		viewIdMap.put(R.id.ivMediaAction, 4);
		viewIdMap.put(R.id.ivWallPaper, 5);
		viewIdMap.put(R.id.rlDownloadBtn, 6);
		viewIdMap.put(R.id.ivDownloadNormal, 7);
		// The progress bar id comes from another library's R class, unlike the other ids.
		viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 8);
		viewIdMap.put(R.id.tvDownloadProgress, 9);
		viewIdMap.put(R.id.clHorizontalBottom, 10);
		viewIdMap.put(R.id.ivPlayControl, 11);
		viewIdMap.put(R.id.tvProgress, 12);
		viewIdMap.put(R.id.timeBar, 13);
		viewIdMap.put(R.id.tvDuration, 14);
		viewIdMap.put(R.id.ivScreenFull, 15);
		viewIdMap.put(R.id.ivPlay, 16);
	}
	
	public VideoControlBinding(@Nullable DataBindingComponent bindingComponent,
	                           @NonNull View rootView) {
		// Seventeen slots: the root at 0 and ids 1 to 16.
		this(bindingComponent, rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 17, null, viewIdMap));
	}
	
	private VideoControlBinding(@Nullable DataBindingComponent bindingComponent,
	                            @NonNull View rootView, Object[] bindings) {
		// Arguments go in the alphabetical order of the id names, not in slot order:
		// clHorizontalBottom (slot 10) first, then clHorizontalTop (1), ivDownloadNormal (7) and
		// so on, ending with tvDuration (14) and tvProgress (12).
		super(bindingComponent, rootView,
				(ConstraintLayout) bindings[10], (ConstraintLayout) bindings[1],
				(AppCompatImageView) bindings[7], (AppCompatImageView) bindings[4],
				(AppCompatImageView) bindings[2], (VisibilityImageView) bindings[16],
				(ImageView) bindings[11], (ImageView) bindings[15],
				(AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5],
				(RingProgressBar) bindings[8], (DownloadButton) bindings[6],
				(MyTimeBar) bindings[13], (AppCompatTextView) bindings[9],
				(TextView) bindings[14], (TextView) bindings[12]);
		((ConstraintLayout) bindings[0]).setTag(null);
		rootView.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
