/*
 * Binds a CardView root holding a two-step card. mapBindings fills eight slots from the seven ids
 * in the static map plus the root, and the constructor hands four of those views to
 * CardStepBaseBinding. The remaining views are only cast. Its own state is a dirty flag set to 0x1
 * by invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class StepCardBinding extends CardStepBaseBinding  {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Stays nonzero from construction until the first executeBindings().
     */
    public long dirtyFlags = -1L;

    public StepCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, indexByViewId));
    }

    private StepCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Base fields come from slots 7 (cardOpenIns as cardView), 6 (tvConfirm as titleText), 2
        // (tvStep1) and 4 (tvStep2); the tvTitle view in slot 1 is not the one stored in
        // titleText.
        super(bindingComponent, view, ((MaterialCardView) bindings[7]), ((TextView) bindings[6]), ((AppCompatTextView) bindings[2]), ((AppCompatTextView) bindings[4]));
        // Views without a field in the base binding are still type-checked.
        AppCompatImageView stepOneImage = (AppCompatImageView) bindings[3];
        AppCompatImageView stepTwoImage = (AppCompatImageView) bindings[5];
        TextView titleView = (TextView) bindings[1];
        ((CardView) bindings[0]).setTag(null);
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
        // requestRebind() runs after the monitor is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        indexByViewId.put(R.id.tvTitle, 1);
        indexByViewId.put(R.id.tvStep1, 2);
        indexByViewId.put(R.id.ivStep1, 3);
        indexByViewId.put(R.id.tvStep2, 4);
        indexByViewId.put(R.id.ivStep2, 5);
        indexByViewId.put(R.id.tvConfirm, 6);
        indexByViewId.put(R.id.cardOpenIns, 7);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
