/*
 * Binds a tabbed screen: an ad container, a content area, a TabLayout, an account sort panel with
 * its RecyclerView, and a ViewPager2, all under a root ConstraintLayout. The two-argument
 * constructor maps the tree once. A private constructor then passes five of the views to the
 * parent class, tags the root and requests a rebind. refreshContent and the rebind hooks perform
 * no view updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class MainTabsBinding extends TabPagerBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.adContainer, 1);
        sViewIds.put(R.id.clContent, 2);
        sViewIds.put(R.id.tabLayout, 3);
        sViewIds.put(R.id.clAccountSortLayout, 4);
        sViewIds.put(R.id.rvAccount, 5);
        sViewIds.put(R.id.viewPager, 6);
    }

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: 1 is the ad container, 4
        // the sort panel, 5 the account list, 3 the tabs and 6 the pager.
        super(bindingComponent, root, (FrameLayout) bindings[1], (ConstraintLayout) bindings[4],
                (RecyclerView) bindings[5], (TabLayout) bindings[3], (ViewPager2) bindings[6]);
        final ConstraintLayout clContent = (ConstraintLayout) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true; this class uses 2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final void refreshContent() {
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
