/*
 * Binds the account screen layout. The constructor scans the inflated tree once, puts each view
 * whose id is in viewIdMap into one slot of an eight-entry array, and passes those slots to
 * AccountLayoutBinding as typed fields. No variables are declared, so executeBindings only clears
 * dirtyFlags. dirtyFlags serves only hasPendingBindings, which reports true from invalidateAll
 * until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public final class AccountActivityBinding extends AccountLayoutBinding {
    /**
     * Maps layout ids to slot indexes for mapBindings. Slot 0 is the root, so these seven entries
     * fill slots 1 to 7, and the array length passed below must be 8.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.llTop, 1);
        viewIdMap.put(R.id.ivBack, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.llChooseTip, 4);
        viewIdMap.put(R.id.tvLoginTips, 5);
        viewIdMap.put(R.id.rvAccount, 6);
        viewIdMap.put(R.id.llAddAccount, 7);
    }
    /**
     * Starts with every bit set, so a rebind counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public AccountActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private AccountActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the superclass parameter order, not slot order: slot 2 (ivBack) first, then
        // slot 7 (llAddAccount), and so on. A change to viewIdMap needs matching changes to these
        // indexes, or the casts throw ClassCastException.
        super(bindingComponent, view, (RtlCompatImageView) bindings[2], (LinearLayout) bindings[7],
                (LinearLayout) bindings[4], (RelativeLayout) bindings[1], (RecyclerView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root under R.id.dataBinding is how the data binding library finds the
        // binding already attached to a view.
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
        // No observable field is ever registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and the value is dropped; nothing is stored.
        return true;
    }
}
