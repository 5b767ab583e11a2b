package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding with twelve slots and no observed fields, so after construction dirtyFlags only ever
 * holds 0 or 0x1.
 */
public final class MoreOptionsBinding extends ImageControlsBinding   {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * The -1L is set only after the super constructor returns, and the constructor's
     * invalidateAll() call replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public MoreOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // bindings[11] is read below, so this count cannot drop under 12: the root in slot 0 plus
        // table slots 1 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, indexByViewId));
    }

    private MoreOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: clMore (2),
        // valbeFen (11), ivBack (1), then slots 5, 6, 3, 4 and 7.
        super(bindingComponent, view, ((ConstraintLayout) bindings[2]), ((FrameLayout) bindings[11]), ((ImageView) bindings[1]), ((AppCompatImageView) bindings[5]), ((AppCompatImageView) bindings[6]), ((AppCompatImageView) bindings[3]), ((AppCompatImageView) bindings[4]), ((AppCompatImageView) bindings[7]));
        // Views without a field in the base binding are still type-checked.
        AppCompatImageView extractButton = (AppCompatImageView) bindings[8];
        Space extractSpace = (Space) bindings[9];
        TextView extractTipsText = (TextView) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets code holding only the root view get this binding back with
        // getTag(R.id.dataBinding).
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
        // requestRebind() is called after the lock is released, so it never runs while holding this
        // monitor.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is ignored and dirtyFlags stays as it is.
        return false;
    }

    static {
        indexByViewId.put(R.id.ivBack, 1);
        indexByViewId.put(R.id.clMore, 2);
        indexByViewId.put(R.id.ivRepost, 3);
        indexByViewId.put(R.id.ivShare, 4);
        indexByViewId.put(R.id.ivCopyAll, 5);
        indexByViewId.put(R.id.ivCopyHashTag, 6);
        indexByViewId.put(R.id.ivViewOnInstagram, 7);
        indexByViewId.put(R.id.ivExtract, 8);
        indexByViewId.put(R.id.sp_extract, 9);
        indexByViewId.put(R.id.tvExtractTips, 10);
        indexByViewId.put(R.id.valbeFen, 11);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
