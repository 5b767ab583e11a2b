/*
 * Binds a layout whose root is a LinearLayout with no identified children. mapBindings is asked
 * for one slot and given no id map, so only the root comes back. The constructor clears the root's
 * tag, registers the binding on the root and marks it dirty; executeBindings only clears that
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class LinearContainerBinding extends SimpleBaseBinding {

	public long dirtyFlags = -1L;

	public LinearContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
		// A null id map means no child view gets a slot; a count of 1 holds just the root at index
		// 0.
		this(bindingComponent, rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null));
	}

	private LinearContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
	                               Object[] objects) {
		super(rootView, 0, bindingComponent);
		((LinearLayout) objects[0]).setTag(null);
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
