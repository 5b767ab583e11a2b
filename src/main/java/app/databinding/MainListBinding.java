/*
 * Binds a list screen with an app bar, a download-info label, a close icon and a RecyclerView
 * under a root ConstraintLayout. The constructor maps the tree against the static id table, casts
 * each slot to its view type, registers the binding on the root and triggers a first rebind. Its
 * rebind cycle clears a dirty flag and pushes no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class MainListBinding extends BaseDataBinding {

    /**
     * Id-to-slot table for mapBindings. The entry for R.id.rvMain sends the RecyclerView to index
     * 4, which is why the array has length 5.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.appBarLayout, 1);
        sViewIds.put(R.id.tvDownloadInfo, 2);
        sViewIds.put(R.id.ivClose, 3);
        sViewIds.put(R.id.rvMain, 4);
    }

    public MainListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(root, 0, bindingComponent);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewIds);

        // Each cast must match the view class found at that slot, or construction throws
        // ClassCastException.
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        final AppCompatImageView ivClose = (AppCompatImageView) bindings[3];
        final RecyclerView rvMain = (RecyclerView) bindings[4];
        final TextView tvDownloadInfo = (TextView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
