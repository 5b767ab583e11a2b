/*
 * Binds a layout of a card, an action bar with a title, a tab strip, a pager and a confirm text
 * under a root ConstraintLayout, but passes none of these views to SimpleBaseBinding. Construction
 * schedules one pass, and executeBindings() just clears mDirtyFlags, because nothing is bound or
 * observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding without variables. The flags only record that an initial pass is pending, and
 * executeBindings() just clears them.
 */
public final class TabPagerBinding4 extends SimpleBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public TabPagerBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Nine slots: 0 for the root and 1 to 8 from sViewIds.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, sViewIds));
    }

    private TabPagerBinding4(DataBindingComponent bindingComponent, View rootView, Object[] views) {
        // Unlike the other bindings here, the super call receives the root view, 0 and the
        // component in that order, with no child views.
        super(rootView, 0, bindingComponent);
        // The casts still run, so a change of view type in the layout throws ClassCastException
        // here.
        LinearLayout clActionBar = (LinearLayout) views[3];
        ConstraintLayout clContent = (ConstraintLayout) views[2];
        CardView cvContent = (CardView) views[1];
        View lineTop = (View) views[5];
        ViewPager2 pager = (ViewPager2) views[7];
        TabLayout tabLayout = (TabLayout) views[6];
        TextView tvConfirm = (TextView) views[8];
        TextView tvTitle = (TextView) views[4];

        // invalidateAll() replaces -1 with 1, so hasPendingBindings() reports pending work until
        // the first executeBindings() clears it.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        // Storing the binding under R.id.dataBinding lets the library retrieve it from the root
        // view later.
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
        // Always declines: nothing is observed, so no field change can mark this binding dirty.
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
        // This lock pairs with the ones in invalidateAll() and executeBindings(), so a flag
        // written on one thread is seen here.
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
        sparseIntArray.put(R.id.cvContent, 1);
        sparseIntArray.put(R.id.clContent, 2);
        sparseIntArray.put(R.id.clActionBar, 3);
        sparseIntArray.put(R.id.tvTitle, 4);
        sparseIntArray.put(R.id.lineTop, 5);
        sparseIntArray.put(R.id.tabLayout, 6);
        sparseIntArray.put(R.id.pager, 7);
        sparseIntArray.put(R.id.tvConfirm, 8);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
