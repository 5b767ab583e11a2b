/*
 * Binds a ConstraintLayout with two numbered steps. mapBindings fills seven slots from six ids
 * plus the root. Only slot 5, the tvStep2 view, is passed to the base class as stepText, and the
 * other views are cast and dropped. Its own state is a dirty flag that invalidateAll() sets to 0x1
 * and executeBindings() resets to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class StepsBinding extends StepTextBaseBinding   {

    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Set to 0x1 by the constructor's invalidateAll(), so hasPendingBindings() is true until
     * executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    public StepsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, indexByViewId));
    }

    private StepsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // stepText is the second step's text (tvStep2, slot 5); the first step's text in slot 2 is
        // cast below but kept in no field.
        super(bindingComponent, view, ((AppCompatTextView) bindings[5]));
        // Views without a field in the base binding are still type-checked.
        ImageView stepOneImage = (ImageView) bindings[3];
        ImageView stepTwoImage = (ImageView) bindings[6];
        TextView positionOneText = (TextView) bindings[1];
        TextView positionTwoText = (TextView) bindings[4];
        AppCompatTextView stepOneText = (AppCompatTextView) bindings[2];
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
        return false;
    }

    static {
        // Slots 1 to 3 belong to the first step and 4 to 6 to the second, each as position text,
        // step text, then image.
        indexByViewId.put(R.id.tvPosition1, 1);
        indexByViewId.put(R.id.tvStep1, 2);
        indexByViewId.put(R.id.ivStep1, 3);
        indexByViewId.put(R.id.tvPosition2, 4);
        indexByViewId.put(R.id.tvStep2, 5);
        indexByViewId.put(R.id.ivStep2, 6);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
