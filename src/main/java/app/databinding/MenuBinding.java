/*
 * Binds a menu layout with a content column, an ad container and six text actions. The constructor
 * fills a nine-slot array through viewIdMap and hands the views to MenuBaseBinding in that class's
 * parameter order. It then tags the root and requests a rebind. There are no variables or
 * observables, so the remaining methods only manage dirtyFlags for hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class MenuBinding extends MenuBaseBinding {
    /**
     * The eight menu views take slots 1 to 8. Slot 0 is the root LinearLayout, which makes the
     * nine slots below.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.llContent, 1);
        viewIdMap.put(R.id.layoutMenuAd, 2);
        viewIdMap.put(R.id.tvSpeed, 3);
        viewIdMap.put(R.id.tvLoop, 4);
        viewIdMap.put(R.id.tvGoWeb, 5);
        viewIdMap.put(R.id.tvRepost, 6);
        viewIdMap.put(R.id.tvCopyAll, 7);
        viewIdMap.put(R.id.tvCopyHashTag, 8);
    }
    public long dirtyFlags = -1L;

    public MenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private MenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow MenuBaseBinding's order, not slot order: the ad FrameLayout (slot 2)
        // comes before the content (slot 1). Then come copy-all (7), copy-hashtag (8), web (5),
        // loop (4), repost (6) and speed (3).
        super(bindingComponent, view, (FrameLayout) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[3]);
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: nothing is registered, so there is no change to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
