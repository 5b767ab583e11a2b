/*
 * Holds the views of a list layout with empty, failure and loading states. The constructor fills
 * six slots through viewIndexMap and passes five views to LoadingListBinding. No variables or
 * LiveData are bound, so a rebind only clears dirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class ListStateBinding2 extends LoadingListBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.rvMain, 1);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llEmpty, 2);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llFail, 3);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvReload, 4);
        // The progress bar id comes from a different R class than the other ids, so the layout
        // must use that same id for mapBindings to find the view.
        viewIndexMap.put(com.smaato.sdk.video.R.id.progressBar, 5);
    }

    public long dirtyFlags = -1L;




    public ListStateBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private ListStateBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, found through its binding tag and not passed to the
        // superclass.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3],
                (androidx.core.widget.ContentLoadingProgressBar) bindings[5],
                (selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView) bindings[1],
                (android.widget.TextView) bindings[4]);


        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // A single bit is enough because there is nothing to bind. It only makes
            // hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
