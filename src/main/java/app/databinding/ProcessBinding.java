/*
 * Binds a progress layout under a ConstraintLayout root. mapBindings collects two text views and a
 * progress bar, which go to ProgressBindingBase, and the binding registers itself on the root. The
 * remaining overrides only keep a dirty flag, and setVariable reports every id as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ProcessBinding extends ProgressBindingBase {
	
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public long dirtyFlags = -1L;
	
	static {
		viewIdMap.put(R.id.tvProcessText, 1);
		viewIdMap.put(R.id.tvProcess, 2);
		// The progress bar id is read from another library's R class rather than the app's, so the
		// layout's progress bar has to carry that id for slot 3 to be filled.
		viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 3);
	}
	
	public ProcessBinding(@Nullable DataBindingComponent bindingComponent,
	                      @NonNull View rootView) {
		this(bindingComponent, rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, viewIdMap));
	}
	
	private ProcessBinding(@Nullable DataBindingComponent bindingComponent,
	                       @NonNull View rootView, Object[] bindings) {
		// Slots are passed in reverse: 3 (progressBar), 2 (tvProcess), 1 (tvProcessText), so the
		// base receives the bar first and tvProcessText last.
		super(bindingComponent, rootView,
				(ProgressBar) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[1]);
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
