package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a list layout with empty, fail and loading views. It has no binding expressions, so only
 * lookup happens.
 */
public final class ListStateBinding2 extends LoadingListBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.rvMain, 1);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llEmpty, 2);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llFail, 3);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvReload, 4);
        // This slot uses the progressBar id from a different package's R class. The layout must
        // use that same id, or slot 5 stays null and the cast passes null to the base class.
        viewIndexMap.put(com.smaato.sdk.video.R.id.progressBar, 5);
    }

    public long dirtyFlags = -1L;




    public ListStateBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: the root ConstraintLayout in 0 and the five mapped views in 1 to 5.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap);
        final android.widget.LinearLayout llEmpty = (android.widget.LinearLayout) bindings[2];
        final android.widget.LinearLayout llFail = (android.widget.LinearLayout) bindings[3];
        final androidx.core.widget.ContentLoadingProgressBar progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[5];
        final selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView rvMain = (selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView) bindings[1];
        final android.widget.TextView tvReload = (android.widget.TextView) bindings[4];


        // The five views are passed in base constructor order. The two LinearLayouts share a type,
        // so swapping them would still compile.
        super(bindingComponent, root, llEmpty, llFail, progressBar, rvMain, tvReload);


        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // 0x1 is the only flag. executeBindings clears it without touching any view.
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
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // No LiveData is registered, so every change notice returns false.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
