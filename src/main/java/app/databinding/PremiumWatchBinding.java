/*
 * Maps a layout with a watch area (clWatch) and a premium area (clPremium) into eleven slots and
 * tags the root with this binding. Unlike the other Impl bindings here, it extends BaseBinding
 * directly and keeps no view fields: every mapped view is held only in a constructor local. There
 * are no variables or observables, so the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class PremiumWatchBinding extends BaseBinding{
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 10, with 0 for the root, give the count of 11 that the constructor passes to
        // mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivTop, 1);
        viewIdMap.put(R.id.ivClose, 2);
        viewIdMap.put(R.id.tvContent, 3);
        viewIdMap.put(R.id.clWatch, 4);
        viewIdMap.put(R.id.pbWatch, 5);
        viewIdMap.put(R.id.ivWatch, 6);
        viewIdMap.put(R.id.tvWatch, 7);
        viewIdMap.put(R.id.clPremium, 8);
        viewIdMap.put(R.id.ivDiscount, 9);
        viewIdMap.put(R.id.tvDesc, 10);
    }

    /**
     * Set to -1 by this initializer, then to 1 by invalidateAll as the last constructor step.
     */
    public long dirtyFlags = -1L;

    public PremiumWatchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Passes the root view first, then 0, then the component, in the order BaseBinding's
        // constructor takes them.
        super(root, 0, component);
        int bindingCount = 11;
        Object[] bindings = ViewDataBinding.mapBindings(component, root, bindingCount, null, viewIdMap);
        // Each cast checks the type the layout holds in that slot; slot 5, for example, must be a
        // ContentLoadingProgressBar, or a ClassCastException is thrown.
        ConstraintLayout premiumLayout = (ConstraintLayout) bindings[8];
        ConstraintLayout watchLayout = (ConstraintLayout) bindings[4];
        ImageView closeButton = (ImageView) bindings[2];
        ImageView discountImage = (ImageView) bindings[9];
        TextView topText = (TextView) bindings[1];
        ImageView watchImage = (ImageView) bindings[6];
        ContentLoadingProgressBar watchProgress = (ContentLoadingProgressBar) bindings[5];
        TextView contentText = (TextView) bindings[3];
        TextView descText = (TextView) bindings[10];
        TextView watchText = (TextView) bindings[7];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Storing this binding under the dataBinding key on the root lets it be found from the
        // view. invalidateAll then marks it dirty and schedules a rebind.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
