/*
 * Binds the watch-ad page layout. Unlike the other bindings here, it calls BaseDataBinding's
 * constructor first with zero observable fields and only afterwards locates its views through
 * mapBindings. Every view it finds is cast into a local, so no view field is set. It tags the root
 * and requests a rebind, and the rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class WatchAdPageBinding extends BaseDataBinding {


    /**
     * Id-to-slot table for mapBindings; slot 0 is the root and ids 1 to 7 follow.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public WatchAdPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {

        // The super call must come first in Java, so the views are mapped only after the base is
        // built.
        super(_root, 0, bindingComponent);

        // Eight slots: the tagged root plus the seven ids in viewIndexMap.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, _root, 8, null, viewIndexMap);
        // Slot 3 is clWatch, 7 is ivClose, 5 is ivReload, 1 is ivTop, 4 is pbWatch, 2 is tvTitle
        // and 6 is tvWatch; each cast must match the layout's view type.
        final androidx.constraintlayout.widget.ConstraintLayout clWatch = (androidx.constraintlayout.widget.ConstraintLayout) mapBindings[3];
        final androidx.appcompat.widget.AppCompatImageView ivClose = (androidx.appcompat.widget.AppCompatImageView) mapBindings[7];
        final androidx.appcompat.widget.AppCompatImageView ivReload = (androidx.appcompat.widget.AppCompatImageView) mapBindings[5];
        final android.widget.ImageView ivTop = (android.widget.ImageView) mapBindings[1];
        final com.airbnb.lottie.LottieAnimationView pbWatch = (com.airbnb.lottie.LottieAnimationView) mapBindings[4];
        final android.widget.TextView tvTitle = (android.widget.TextView) mapBindings[2];
        final android.widget.TextView tvWatch = (android.widget.TextView) mapBindings[6];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Tagging the root makes this binding reachable from the view.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        viewIndexMap.put(R.id.ivTop, 1);
        viewIndexMap.put(R.id.tvTitle, 2);
        viewIndexMap.put(R.id.clWatch, 3);
        viewIndexMap.put(R.id.pbWatch, 4);
        viewIndexMap.put(R.id.ivReload, 5);
        viewIndexMap.put(R.id.tvWatch, 6);
        viewIndexMap.put(R.id.ivClose, 7);
    }

    /**
     * Overwritten with 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;


    @Override
    public final boolean hasPendingBindings() {
        // Nonzero means a rebind is pending; it is read under the writers' lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        // Schedules the rebind that executeBindings performs.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes are never reported.
        return false;
    }

    @Override
    public final void executeBindings() {

        // No expressions, so clearing the flags completes the rebind.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing it.
        return true;
    }
}
