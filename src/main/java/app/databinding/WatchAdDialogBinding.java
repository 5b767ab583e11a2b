package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binds the watch-ad dialog. The constructor fills thirteen slots through viewIndexMap and passes
 * nine views to LottieStatusBinding in a fixed order. It reads three spacer views into locals
 * only, then tags the root and requests a first rebind. The layout has no variables, so rebinding
 * only clears the dirty flags.
 */
public final class WatchAdDialogBinding extends LottieStatusBinding {


    /**
     * Id-to-slot table; the constructor's casts read the slots numbered here.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public WatchAdDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Thirteen slots: slot 0 is the root ConstraintLayout and slots 1 to 12 are the ids below.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 13, null, viewIndexMap));
    }

    private WatchAdDialogBinding(DataBindingComponent bindingComponent, View _root, Object[] mapBindings) {

        // Worked mapping: the parent receives slots 8 (clWatch), 12 (ivClose), 10 (ivReload), 2
        // (ivTop), 4 (llGetPremium), 9 (pbWatch), 5 (tvConfirm), 3 (tvTitle) and 11 (tvWatch), in
        // that order. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, _root, (ConstraintLayout) mapBindings[8], (AppCompatImageView) mapBindings[12],
                (ImageView) mapBindings[10], (ImageView) mapBindings[2], (LinearLayout) mapBindings[4],
                (LottieAnimationView) mapBindings[9], (TextView) mapBindings[5], (TextView) mapBindings[3],
                (TextView) mapBindings[11]);

        // The space1, spaceOff and viewOff views are cast into locals and not kept.
        final android.widget.Space space1 = (android.widget.Space) mapBindings[1];
        final android.widget.Space spaceOff = (android.widget.Space) mapBindings[6];
        final android.view.View viewOff = (android.view.View) mapBindings[7];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this instance from the dialog root.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        viewIndexMap.put(R.id.space1, 1);
        viewIndexMap.put(R.id.ivTop, 2);
        viewIndexMap.put(R.id.tvTitle, 3);
        viewIndexMap.put(R.id.llGetPremium, 4);
        viewIndexMap.put(R.id.tvConfirm, 5);
        viewIndexMap.put(R.id.spaceOff, 6);
        viewIndexMap.put(R.id.viewOff, 7);
        viewIndexMap.put(R.id.clWatch, 8);
        viewIndexMap.put(R.id.pbWatch, 9);
        viewIndexMap.put(R.id.ivReload, 10);
        viewIndexMap.put(R.id.tvWatch, 11);
        viewIndexMap.put(R.id.ivClose, 12);
    }

    /**
     * Overwritten with 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;


    @Override
    public final boolean hasPendingBindings() {
        // Nonzero flags mean a rebind is pending; the lock matches the writers.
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

        // Queues executePendingBindings on the next frame.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables, so nothing marks the binding dirty from outside.
        return false;
    }

    @Override
    public final void executeBindings() {

        // The rebind only zeroes the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted and nothing is stored.
        return true;
    }
}
