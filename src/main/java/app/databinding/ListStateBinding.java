/*
 * Binds a list screen's state views: a RelativeLayout root holding a swipe-refresh layout with a
 * recycler view, an empty panel, a failure panel with a reload text and a progress bar. The
 * constructor maps the inflated tree into a seven-slot array and hands the views to
 * RefreshListBinding. It then stores itself on the root and schedules a rebind. No variables or
 * observables are bound, so each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;

public final class ListStateBinding extends RefreshListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1 so the binding counts as dirty until the constructor's invalidateAll sets it to
     * 1; executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, cast to
        // RelativeLayout in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvMain, 2);
        sViewsWithIds.put(R.id.llEmpty, 3);
        sViewsWithIds.put(R.id.llFail, 4);
        sViewsWithIds.put(R.id.tvReload, 5);
        sViewsWithIds.put(com.smaato.sdk.video.R.id.progressBar, 6);
    }

    public ListStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ListStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[4],
                (ContentLoadingProgressBar) bindings[6],
                (SwipeRefreshLayout) bindings[1],
                (CustomRecyclerView) bindings[2],
                (TextView) bindings[5]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the root view be mapped
        // back to its binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, since this class keeps no variables.
        return true;
    }
}
