/*
 * Maps the list dialog layout into four slots, fills the two typed fields from them and tags the
 * root with this binding. With no variables or observables, the dirty flag only records whether a
 * rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class TitledListBindingImpl extends TitledListBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 3 plus the root in slot 0 give the count of 4 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.rvList, 2);
        viewIdMap.put(R.id.tvChange, 3);
    }

    /**
     * Set to -1 by this initializer, then to 1 by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public TitledListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    private TitledListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // list takes slot 2 (rvList), and the title field takes slot 3, the tvChange view. The
        // tvTitle view in slot 1 is only cast into a local.
        super(component, root, (RecyclerView) bindings[2], (TextView) bindings[3]);
        TextView titleText = (TextView) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout; its tag is cleared. Storing this binding under the
        // dataBinding key lets it be looked up from the root.
        rootLayout.setTag(null);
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
        // Returns false for every call, since no observable fields were registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
