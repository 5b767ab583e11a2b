/*
 * Binds a selection dialog of a title, a RecyclerView and a confirm text. The tree is mapped into
 * four slots, the three views go to ListBinding and the binding is tagged on the root. Nothing is
 * bound from data; dirtyFlags only records whether executeBindings is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class SelectListDialogBinding extends ListBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.rvSelect, 2);
        viewIdMap.put(R.id.tvConfirm, 3);
    }

    public long dirtyFlags = -1L;

    public SelectListDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 4 is the root plus the three ids in viewIdMap; adding an id there means raising this
        // count too.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    private SelectListDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order rvSelect (2), tvConfirm (3), tvTitle (1) follows the id names, not the slots.
        super(dataBindingComponent, view,
                (RecyclerView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 under the lock keeps it consistent with invalidateAll, which may set 1
            // from another thread.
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
        // This schedules the rebind after the flag is set, so the pass that runs finds work
        // pending.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted, and nothing is kept.
        return true;
    }
}
