package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Icon row binding built from views supplied by the caller; no mapping is done here.
 */
public final class IconItemBinding extends IconRowBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Zero by default, so hasPendingBindings is false until invalidateAll.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewBg, 1);
        sViewIds.put(R.id.ivIcon, 2);
        sViewIds.put(R.id.tvName, 3);
    }

    public IconItemBinding(Object bindingComponent, View root, ConstraintLayout layout, AppCompatImageView icon, TextView name) {
        super(bindingComponent, root, layout, icon, name);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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

    /**
     * Flags pending work, then asks the framework to schedule a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object data) {
        return false;
    }

}
