/*
 * Maps the pager screen's layout into six slots, hands five of them to the base class and tags the
 * root with this binding. No variables or observables exist, so the dirty flag only records
 * whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class PagerScreenBindingImpl extends PagerScreenBinding{

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.vpMain, 1);
        viewIdMap.put(R.id.clTopLayout, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.tvFullScreen, 4);
        viewIdMap.put(R.id.adContainer, 5);
    }

    /**
     * Set to -1 by this initializer before the constructor body runs, then set to 1 by
     * invalidateAll at its end.
     */
    public long dirtyFlags = -1L;

    public PagerScreenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }

    private PagerScreenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from parameter order. frame gets slot 5 (adContainer), layout gets
        // slot 2, backButton slot 3, fullScreenText slot 4 (tvFullScreen) and pager slot 1
        // (vpMain).
        super(component, root, (FrameLayout)bindings[5], (ConstraintLayout)bindings[2], (ImageView)bindings[3], (AppCompatTextView)bindings[4], (ViewPager2)bindings[1]);
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        // Slot 0 is the root ConstraintLayout; its tag is cleared. Storing this binding under the
        // dataBinding key lets it be looked up from the root view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
