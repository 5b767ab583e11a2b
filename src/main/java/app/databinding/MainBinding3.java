/*
 * Binds the main screen. mapBindings fills fifteen slots from the ids in viewIndexMap, with slot 0
 * as the tagged root ConstraintLayout. The constructor passes fourteen views to BaseMainBinding in
 * an order that puts several views under fields named for other ids. BaseMainBinding's getters
 * undo that pairing. The screen has no variables, so the binding only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.MoveContainer;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public final class MainBinding3 extends BaseMainBinding {


    /**
     * Id-to-slot table; each number here is an index cast in the private constructor.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public MainBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Fifteen slots: the root plus the fourteen ids below.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 15, null, viewIndexMap));
    }

    private MainBinding3(DataBindingComponent bindingComponent, View _root, Object[] mapBindings) {

        // Worked mapping: frameContainer gets slot 11 (flLogin), backImage slot 2, topLayout slot
        // 8 (llBottom), bottomLayout slot 1 (llTop), moveContainer slot 12, progressBar slot 13,
        // tabLayout slot 5, titleText slot 10 (tvAdd), okText slot 4 (tvCancel), cancelText slot 7
        // (tvDownload), downloadText slot 14 (tvProgress), addText slot 9 (tvRemain), remainText
        // slot 3 (tvTitle) and pager slot 6 (vpPage).
        super(bindingComponent, _root, (FrameLayout) mapBindings[11], (RtlCompatImageView) mapBindings[2],
                (LinearLayout) mapBindings[8], (RelativeLayout) mapBindings[1], (MoveContainer) mapBindings[12],
                (RingProgressBar) mapBindings[13], (TabLayout) mapBindings[5], (TextView) mapBindings[10],
                (TextView) mapBindings[4], (TextView) mapBindings[7], (TextView) mapBindings[14],
                (TextView) mapBindings[9], (TextView) mapBindings[3], (ViewPager2) mapBindings[6]);

        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Lets the binding be found from the root view through DataBindingUtil.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        viewIndexMap.put(R.id.llTop, 1);
        viewIndexMap.put(R.id.ivBack, 2);
        viewIndexMap.put(R.id.tvTitle, 3);
        viewIndexMap.put(R.id.tvCancel, 4);
        viewIndexMap.put(R.id.tabLayout, 5);
        viewIndexMap.put(R.id.vpPage, 6);
        viewIndexMap.put(R.id.tvDownload, 7);
        viewIndexMap.put(R.id.llBottom, 8);
        viewIndexMap.put(R.id.tvRemain, 9);
        viewIndexMap.put(R.id.tvAdd, 10);
        viewIndexMap.put(R.id.flLogin, 11);
        viewIndexMap.put(R.id.moveParent, 12);
        // This id is read from another package's R class rather than the app's own.
        viewIndexMap.put(com.smaato.sdk.video.R.id.progressBar, 13);
        viewIndexMap.put(R.id.tvProgress, 14);
    }

    /**
     * The initializer's -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;


    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, including the 2 set by invalidateAll, counts as pending.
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
            // Any nonzero value works; 2 only marks that a rebind is due.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so changes are never reported.
        return false;
    }

    @Override
    public final void executeBindings() {

        // No expressions exist, so the rebind only zeroes the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing it.
        return true;
    }
}
