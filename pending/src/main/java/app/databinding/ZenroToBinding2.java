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
 * Binding with no variables or observables; f() only clears the pending flag.
 */
public final class ZenroToBinding2 extends ZenroToBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public ZenroToBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Slots follow sViewIds: 1 touchFrameLayout, 2 vpMain, 3 multiInfoLayout, 4
        // multiHorizontalInfoLayout, 5 multiMusicInfoLayout. They are passed on in the order 4, 3,
        // 5, 1, 2.
        Object[] views = ViewDataBinding.p(bindingComponent, rootView, 6, null, sViewIds);
        super(bindingComponent, rootView, (MultiInfoHorizontalLayout) views[4], (MultiInfoLayout) views[3], (MusicInfoLayout) views[5], (TouchFrameLayout) views[1], (ViewPager2) views[2]);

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
        // No observables, so no field change marks this binding dirty.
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
        // True from construction until the first f(), since n() leaves bit 1 set.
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
}
