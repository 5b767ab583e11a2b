/*
 * Binds a root ConstraintLayout that holds a TouchFrameLayout, a ViewPager2 and three info
 * layouts, and hands all five to ZenroToBinding. The constructor maps six slots, tags the root
 * with this binding and calls invalidateAll(). The first executeBindings() clears the single
 * pending bit that call leaves.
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

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout;
import selnevia.instagram.video.downloader.photo.view.view.TouchFrameLayout;

/**
 * Binding with no variables or observables; executeBindings() only clears the pending flag.
 */
public final class ZenroToBinding2 extends ZenroToBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public ZenroToBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Six slots: index 0 for the root and 1 to 5 from sViewIds. Raising the highest index in
        // sViewIds requires raising this count.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, sViewIds));
    }

    private ZenroToBinding2(DataBindingComponent bindingComponent, View rootView, Object[] views) {
        // Slots 1 to 5 go to the super constructor. Each cast throws ClassCastException if the
        // layout inflates a different type.
        super(bindingComponent, rootView, (MultiInfoHorizontalLayout) views[4],
                (MultiInfoLayout) views[3], (MusicInfoLayout) views[5], (TouchFrameLayout) views[1],
                (ViewPager2) views[2]);

        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        // Saves this binding on the root view under R.id.dataBinding so the library can find it
        // from the view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, since 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every change, as no observable is registered.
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
        // True from construction until the first executeBindings(), since invalidateAll() leaves
        // bit 1 set.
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
        sparseIntArray.put(R.id.touchFrameLayout, 1);
        sparseIntArray.put(R.id.vpMain, 2);
        sparseIntArray.put(R.id.multiInfoLayout, 3);
        sparseIntArray.put(R.id.multiHorizontalInfoLayout, 4);
        sparseIntArray.put(R.id.multiMusicInfoLayout, 5);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
