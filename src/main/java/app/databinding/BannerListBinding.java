/*
 * Binds a layout made of a list and a banner. The constructor collects the root LinearLayout, the
 * RecyclerView and the Banner into a three-slot array through viewIdMap. It passes the last two to
 * BannerBaseBinding, tags the root with this binding and requests a first rebind. With no
 * variables, executeBindings only clears dirtyFlags, so the pending state is all the binding
 * tracks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.banner.Banner;

public final class BannerListBinding extends BannerBaseBinding {
    /**
     * rvList goes to slot 1 and settingBannerAd to slot 2. Slot 0 is the root, hence the array
     * size of 3.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rvList, 1);
        viewIdMap.put(R.id.settingBannerAd, 2);
    }
    /**
     * Has every bit set until the constructor's invalidateAll sets it to 0x1. Any non-zero value
     * makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    public BannerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private BannerListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 must hold a RecyclerView and slot 2 a Banner, or the casts throw
        // ClassCastException during construction.
        super(bindingComponent, view, (RecyclerView) bindings[1], (Banner) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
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
            dirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than running it here. Until that
        // pass runs, hasPendingBindings reports true.
        requestRebind();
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
