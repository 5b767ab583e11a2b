/*
 * Binds a tab screen whose ConstraintLayout root holds a TabLayout and a ViewPager2. mapBindings
 * fills slots 1 and 2 from viewIdMap, and the private constructor passes them to TabsBindingBase,
 * clears the root's tag and registers the binding on the root. After that the binding tracks only
 * a dirty flag and accepts every variable id without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class TabPagerBinding extends TabsBindingBase {
	
	@Nullable
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	
	public long dirtyFlags = -1L;
	
	static {
		viewIdMap.put(R.id.tabLayout, 1);
		viewIdMap.put(R.id.viewPager, 2);
	}
	
	public TabPagerBinding(@Nullable DataBindingComponent bindingComponent,
	                       @NonNull View rootView) {
		this(bindingComponent, rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIdMap));
	}
	
	private TabPagerBinding(@Nullable DataBindingComponent bindingComponent,
	                        @NonNull View rootView, Object[] bindings) {
		// A view of another class under tabLayout or viewPager fails its cast here with
		// ClassCastException; a missing id leaves that slot null, and the null is passed on.
		super(bindingComponent, rootView,
				(TabLayout) bindings[1],
				(ViewPager2) bindings[2]);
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
