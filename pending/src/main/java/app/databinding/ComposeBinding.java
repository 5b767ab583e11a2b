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
 * Binding with no bound variables or observables, so f() has nothing to apply and only clears the
 * flags.
 */
public final class ComposeBinding extends ComposeHostBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public ComposeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Two slots: 0 is the root ConstraintLayout, 1 is the ComposeView mapped from content_cv
        // below.
        Object[] views = ViewDataBinding.p(bindingComponent, rootView, 2, null, sViewIds);
        super(bindingComponent, rootView, (ComposeView) views[1]);

        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        s();
    }

    @Override
    public final boolean q(int i, int i2, Object obj) {
        // No observables are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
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
}
