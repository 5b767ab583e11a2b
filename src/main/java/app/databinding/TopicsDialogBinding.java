/*
 * Binds the topics dialog. mapBindings fills four slots from three ids plus the ConstraintLayout
 * root. Slot 2 (ivClose) becomes closeButton and slot 3 (topSelectedLayout) becomes
 * selectedTopics, while the title view in slot 1 is only cast. With no variables or observed
 * fields, its own state is one dirty flag set by invalidateAll() and cleared by executeBindings().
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
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;

public final class TopicsDialogBinding extends TopicsBaseBinding  {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Starts at -1; the constructor's invalidateAll() sets 0x1, which hasPendingBindings() reports
     * until executeBindings() writes 0.
     */
    public long dirtyFlags = -1L;

    public TopicsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, indexByViewId));
    }

    private TopicsDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, ((AppCompatImageView) bindings[2]), ((TopicsSelectedLayout) bindings[3]));
        // Views without a field in the base binding are still type-checked.
        TextView titleView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            dirtyFlags = 0x1L;
        }
        // requestRebind() is called outside the lock.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    static {
        indexByViewId.put(R.id.tvTitle, 1);
        indexByViewId.put(R.id.ivClose, 2);
        indexByViewId.put(R.id.topSelectedLayout, 3);
    }

    /**
     * Every variable id is answered with true, and nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
