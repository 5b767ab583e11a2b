/*
 * Binds a layout whose ConstraintLayout root holds a content text and an action text, handing the
 * content view to TitleBindingBase and registering the binding on the root. The public constructor
 * maps the views and the private one wires them. The overrides then keep a single dirty flag that
 * invalidateAll sets and executeBindings clears, without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ContentActionBinding extends TitleBindingBase {
	
	/**
	 * Maps each layout id to its slot in the array mapBindings returns; slot 0 is the root, so
	 * tvContent lands in slot 1 and tvAction in slot 2.
	 */
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public long dirtyFlags = -1L;
	
	static {
		viewIdMap.put(R.id.tvContent, 1);
		viewIdMap.put(R.id.tvAction, 2);
	}
	
	public ContentActionBinding(@Nullable DataBindingComponent bindingComponent,
	                            @NonNull View rootView) {
		// Asks for three slots, one more than the highest index in viewIdMap, so index 2 stays in
		// range.
		this(bindingComponent, rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIdMap));
	}
	
	private ContentActionBinding(@Nullable DataBindingComponent bindingComponent,
	                             @NonNull View rootView, Object[] bindings) {
		super(bindingComponent, rootView, (TextView) bindings[1]);
		// the action view is not kept, only checked for its type
		TextView actionView = (TextView) bindings[2];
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
