/*
 * Binds a screen of a scrolling list, a type tab strip, a subtype RecyclerView, a ViewPager2, a
 * scroll area holding a TopicsSelectedLayout, and a tip text. The constructor maps the tree into
 * eight slots, passes all seven mapped views to TopicsBinding, tags the root and marks a rebind
 * pending. No data is bound, so the remaining methods only set and read dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public final class SubTypeTabsBinding extends TopicsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The seven ids take slots 1 to 7; with slot 0 for the root, this gives the 8 passed to
        // mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollList, 1);
        viewIdMap.put(R.id.tabType, 2);
        viewIdMap.put(R.id.rvSubType, 3);
        viewIdMap.put(R.id.vpSubTypePage, 4);
        viewIdMap.put(R.id.scrollSelected, 5);
        viewIdMap.put(R.id.topSelectedLayout, 6);
        viewIdMap.put(R.id.tvMotifyTip, 7);
    }

    public long dirtyFlags = -1L;

    public SubTypeTabsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree and fills an array of this size, with each mapped view
        // placed at its viewIdMap slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIdMap));
    }

    private SubTypeTabsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The views are passed in id-name order: rvSubType 3, scrollList 1, scrollSelected 5,
        // tabType 2, topSelectedLayout 6, tvMotifyTip 7 and vpSubTypePage 4. Each cast fixes the
        // view's class, so slot 1 must be a LinearLayout and slot 5 an ExtScrollView or
        // construction throws ClassCastException.
        super(dataBindingComponent, view,
                (RecyclerView) bindings[3],
                (LinearLayout) bindings[1],
                (ExtScrollView) bindings[5],
                (TabLayout) bindings[2],
                (TopicsSelectedLayout) bindings[6],
                (TextView) bindings[7],
                (ViewPager2) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This registers the binding on its root so that DataBindingUtil returns this instance for
        // the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This resets the pending state with nothing to apply.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs this read with the writes in executeBindings and invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 before requestRebind means hasPendingBindings is already true when the
            // rebind is scheduled.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable is accepted and ignored.
        return true;
    }
}
