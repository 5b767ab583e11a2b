/*
 * Holds the views of a list layout with a header. Four slots are mapped: the root LinearLayout at
 * 0 and llContent, tvSpeed and rvMain at 1 to 3. llContent and rvMain are passed to
 * ListBaseBinding. Nothing is bound, so a rebind only clears dirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class SpeedListBinding extends ListBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llContent, 1);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvSpeed, 2);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.rvMain, 3);
    }

    public long dirtyFlags = -1L;




    public SpeedListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 is the slot count, one more than rvMain's slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private SpeedListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts must match the view types the layout puts at slots 1 and 3.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        final android.widget.TextView tvSpeed = (android.widget.TextView) bindings[2];


        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // A single bit marks the pending pass, which executeBindings then clears.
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
        // Accepts every variable id without storing it.
        return true;
    }
}
