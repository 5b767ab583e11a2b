/*
 * Binds a one-button message dialog. mapBindings fills four slots (the root, then title,
 * description and OK) through viewIdMap. The description and OK texts become TwoTextBinding's
 * descText and okText. There are no variables, so executeBindings has nothing to apply and only
 * resets dirtyFlags.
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

import selnevia.instagram.video.downloader.photo.ig.R;

public final class OkDialogBinding extends TwoTextBinding {
    /**
     * tvTitle, tvDesc and tvOK take slots 1 to 3, after the root in slot 0.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.tvDesc, 2);
        viewIdMap.put(R.id.tvOK, 3);
    }
    public long dirtyFlags = -1L;

    public OkDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private OkDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (tvDesc) is passed as descText and slot 3 (tvOK) as okText. The title in slot 1
        // is not one of the superclass fields.
        super(bindingComponent, view, (TextView) bindings[2], (TextView) bindings[3]);
        TextView titleText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears under the same lock invalidateAll uses. If an invalidate lands after this clear,
        // its bit stays set and its own requestRebind schedules another pass.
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
