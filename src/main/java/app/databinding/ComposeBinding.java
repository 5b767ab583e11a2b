/*
 * Binds a layout whose root ConstraintLayout holds one ComposeView and hands that view to
 * ComposeHostBinding. The constructor maps the views, tags the root with this binding and calls
 * invalidateAll(), so one pass is pending from the start. That pass only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding with no bound variables or observables, so executeBindings() has nothing to apply and
 * only clears the flags.
 */
public final class ComposeBinding extends ComposeHostBinding {

    /**
     * Maps R.id.content_cv to slot 1 of the two-slot array that mapBindings() fills; slot 0 holds
     * the root.
     */
    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public ComposeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The 2 is the slot count and must stay above the highest index in sViewIds.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, sViewIds));
    }

    private ComposeBinding(DataBindingComponent bindingComponent, View rootView, Object[] views) {
        super(bindingComponent, rootView, (ComposeView) views[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.content_cv, 1);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, so callers see every variable accepted
        // though none is kept.
        return true;
    }
}
