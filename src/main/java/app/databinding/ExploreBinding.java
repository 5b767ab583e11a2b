/*
 * Builds the explore screen binding from a RelativeLayout root. mapBindings fills four slots, the
 * list, load-fail scroll view and reload text go to ScrollBindingBase, and the binding registers
 * itself on the root. The presenter is the only variable: setVariable routes BR.presenter to
 * setPresenter. invalidateAll, executeBindings and hasPendingBindings share the dirtyFlags value
 * under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

/**
 * Holds the explore list, its load-fail scroll view and the reload text. setPresenter only stores
 * the view model; no view reads it.
 */
public final class ExploreBinding extends ScrollBindingBase {
	
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public long dirtyFlags = -1L;
	
	static {
		viewIdMap.put(R.id.rvExplore, 1);
		viewIdMap.put(R.id.scrollLoadFail, 2);
		viewIdMap.put(R.id.tvReload, 3);
	}
	
	public ExploreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
		this(bindingComponent, rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, viewIdMap));
	}
	
	private ExploreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
	                       Object[] bindings) {
		// Slots 1 to 3 follow viewIdMap, so rvExplore, scrollLoadFail and tvReload arrive in that
		// order; a view of another class in the layout fails its cast with ClassCastException.
		super(bindingComponent, rootView,
				(CustomRecyclerView) bindings[1],
				(ExtScrollView) bindings[2],
				(TextView) bindings[3]);
		((RelativeLayout) bindings[0]).setTag(null);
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
			// Uses 2 rather than the 1 the other bindings here use; any non-zero value keeps
			// hasPendingBindings true until executeBindings resets it to 0.
			dirtyFlags = 2;
		}
		requestRebind();
	}
	
	@Override
	public final void setPresenter(@Nullable HomeViewModel viewModel) {
		this.mPresenter = viewModel;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Any other id returns false, reporting the variable as not handled; a presenter value
		// that is not a HomeViewModel throws ClassCastException at the cast.
		if (BR.presenter == variableId) {
			setPresenter((HomeViewModel) variable);
			return true;
		}
		return false;
	}
}
