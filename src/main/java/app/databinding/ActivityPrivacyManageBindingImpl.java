/*
 * Binds activity_privacy_manage: the ConstraintLayout root and six views go into seven slots and
 * on to the base class, while the view model is kept and announced but written to no view, so a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.settings.SettingsViewModel;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding of activity_privacy_manage. The view model is stored for the page; no view reads it.
 */
public final class ActivityPrivacyManageBindingImpl extends ActivityPrivacyManageBinding {

    /**
     * Slot 0 is the root; vNavBack through groupAccount take slots 1 to 6 in the order listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vNavBack, 1);
        sViewsWithIds.put(R.id.tvDataOfficer, 2);
        sViewsWithIds.put(R.id.tvDataPortability, 3);
        sViewsWithIds.put(R.id.tvCookiePolicy, 4);
        sViewsWithIds.put(R.id.tvClearCache, 5);
        sViewsWithIds.put(R.id.groupAccount, 6);
    }

    public long mDirtyFlags = -1L;

    public ActivityPrivacyManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityPrivacyManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order: groupAccount from slot 6, tvClearCache from 5,
        // and so on down to vNavBack from 1.
        super(bindingComponent, root
                , (Group) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The binding is dirty from the start, so a rebind is requested as soon as it exists.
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
    public final void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Storing the model neither touches mDirtyFlags nor requests a rebind; only property
        // callbacks registered on the binding hear of it.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null value of another type throws ClassCastException here; null passes and
            // clears the model.
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        // Any id other than viewModel is refused with false.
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
