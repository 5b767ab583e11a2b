/*
 * Binds activity_storage_permission: the LinearLayout root and five text views go into six slots
 * and on to the base class; the privacy view model is stored and announced but bound to no view,
 * so rebinding only resets the dirty flag.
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

import app.privacy2.PrivacyViewModel;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding of activity_storage_permission. The view model is stored for the page; no view reads it.
 */
public final class ActivityStoragePermissionBindingImpl extends ActivityStoragePermissionBinding {

    /**
     * tvWelcome takes slot 1 through btnDeny at slot 5; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWelcome, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
        sViewsWithIds.put(R.id.tvPolicy, 3);
        sViewsWithIds.put(R.id.btnAgree, 4);
        sViewsWithIds.put(R.id.btnDeny, 5);
    }

    /**
     * Starts with every bit set, so the binding reads as pending before invalidateAll sets the
     * flags to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityStoragePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityStoragePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5, 2, 3 and 1 feed btnAgree, btnDeny, tvDescription, tvPolicy and tvWelcome,
        // the order the base constructor takes.
        super(bindingComponent, root
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The tag lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(@Nullable PrivacyViewModel viewModel) {
        // Neither the dirty flag nor a rebind is touched; registered property callbacks are told
        // through BR.viewModel.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null value of another type fails this cast; null resets the model.
            setViewModel((PrivacyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
