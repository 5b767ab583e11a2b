/*
 * Binds the main feed screen to a FeedViewModel: four observables from the model drive the
 * visibility of seven views, and two included layouts, a network-error panel and a login panel,
 * are rebound alongside. Pending work lives in the mDirtyFlags bit mask, which onFieldChange,
 * setViewModel and invalidateAll each set. executeBindings snapshots and clears that mask under
 * the lock, then re-reads only the observables whose bits are set and updates only their views.
 * The includes follow this binding for invalidation, pending checks, lifecycle owner and
 * execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.batchdownload.ui.FeedViewModel;
import app.ui.binding.RecyclerBindings;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

public final class MainBinding extends MainBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1, 0x4, 0x8 and 0x10 come from changes at observable slots 0, 2, 3 and 4, and 0x2 and
     * 0x20 from slots 1 and 5. 0x40 comes from setViewModel and 0x80 from invalidateAll. The
     * initial -1 marks every bit until the constructor's invalidateAll replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;
    static {
        // The size 16 matches the bindings array. setIncludes records that the view at slot 0
        // contains layout_network_error at slot 8 and layout_login at slot 9, so mapBindings
        // creates their bindings in those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        final String[] includeLayouts = new String[]{"layout_network_error", "layout_login",};
        final int[] includeIds = new int[]{R.layout.layout_network_error, R.layout.layout_login,};
        int[] lIncludes = new int[]{8, 9};
        sIncludes.setIncludes(0, includeLayouts, lIncludes, includeIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clActionBar, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.adContainer, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.rvList, 14);
        sViewsWithIds.put(R.id.clBottom, 15);
    }

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[10],
                (ErrorBaseBinding) bindings[8],
                (SavedItemBinding) bindings[9],
                (ImageView) bindings[1],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2],
                (SmartRefreshLayout) bindings[13],
                (RecyclerView) bindings[14],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[11]
        );
        // mark this binding as the container of the included layouts
        ViewDataBinding networkErrorBinding = this.layoutNetworkError;
        if (networkErrorBinding != null) {
            setContainedBinding(networkErrorBinding);
        }
        ViewDataBinding loginBinding = this.layoutLogin;
        if (loginBinding != null) {
            setContainedBinding(loginBinding);
        }
        // Slots 0 to 7 appear in neither table and are located through their view tags; these are
        // exactly the views whose tags are cleared here, once mapBindings has used them.
        this.imageView.setTag(null);
        this.actionImageView.setTag(null);
        this.closeImageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.messageView.setTag(null);
        this.actionTextView.setTag(null);
        this.footerTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first invalidateAll leaves 0x80, which every mask in executeBindings includes, so
        // the first pass reads all four observables and sets every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x80, which already covers
            // every branch of executeBindings.
            mDirtyFlags = 0x80L;
        }
        // Invalidating both includes here means a full refresh of this binding also refreshes the
        // network-error and login panels.
        layoutNetworkError.invalidateAll();
        layoutLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNetworkError.hasPendingBindings()) {
            return true;
        }
        if (layoutLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData bound inside the includes observe under the same
        // lifecycle as this binding.
        layoutNetworkError.setLifecycleOwner(lifecycleOwner);
        layoutLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered at in executeBindings. Only
        // fieldId 0 is acted on; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged(fieldId);
            case 1 :
                return onNetworkErrorChanged(fieldId);
            case 2 :
                return onEmptyChanged(fieldId);
            case 3 :
                return onSuccessChanged(fieldId);
            case 4 :
                return onErrorChanged(fieldId);
            case 5 :
                // Slot 5 sets 0x20, which, like 0x2, no branch of executeBindings tests, so it
                // only leaves the binding pending.
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached for slot 0, where executeBindings registers getCombinedState; bit 0x1 reruns that
     * read and footerTextView's visibility.
     */
    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Reached for slot 1; bit 0x2 is outside every mask in executeBindings, so it only makes
     * hasPendingBindings true.
     */
    public final boolean onNetworkErrorChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Slot 2 holds getEnabledState; bit 0x4 reruns that read and the visibility of imageView,
     * actionImageView and messageView.
     */
    public final boolean onEmptyChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Slot 3 holds getShowNormalMode; bit 0x8 updates subtitleView and actionTextView.
     */
    public final boolean onSuccessChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Slot 4 holds getShowPremiumMode; bit 0x10 updates closeImageView only.
     */
    public final boolean onErrorChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public final void setViewModel(@Nullable FeedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in all four masks, so a new model re-reads and re-registers every
            // observable, and each slot drops its registration on the old model's observable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means changes arriving during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedViewModel viewModel = this.viewModel;
        // These defaults stand for a null model or null values, matching safeUnbox, which turns a
        // null Boolean into false.
        boolean viewModelStateValue = false;
        boolean viewModelEmptyValue = false;
        boolean viewModelNotEmpty = false;
        boolean viewModelShowNormalModeValue = false;
        boolean viewModelShowPremiumModeValue = false;

        // 0xdd is the union of the four branch masks below, so a pass with only 0x2 or 0x20 set
        // never touches the model.
        if ((dirtyFlags & 0xddL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getCombinedState();
                }
                // Registering at slot 0 routes later changes of state into onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelState);
                viewModelStateValue = ViewDataBinding.safeUnbox(viewModelState != null ? viewModelState.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelEmpty = null;
                if (viewModel != null) {
                    viewModelEmpty = viewModel.getEnabledState();
                }
                updateLiveDataRegistration(2, viewModelEmpty);
                viewModelEmptyValue = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
                // Example: with a null model nothing is registered and viewModelEmptyValue is
                // false, so viewModelNotEmpty is true; imageView then gets true, and
                // actionImageView and messageView get false.
                viewModelNotEmpty = ViewDataBinding.safeUnbox(!viewModelEmptyValue);
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.databinding.ObservableField<Boolean> viewModelShowNormalMode = null;
                if (viewModel != null) {
                    viewModelShowNormalMode = viewModel.getShowNormalMode();
                }
                // register the observable field at local field 3, replacing any previous target
                updateRegistration(3, viewModelShowNormalMode);
                viewModelShowNormalModeValue = ViewDataBinding.safeUnbox(viewModelShowNormalMode != null ? viewModelShowNormalMode.get() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.databinding.ObservableField<Boolean> viewModelShowPremiumMode = null;
                if (viewModel != null) {
                    viewModelShowPremiumMode = viewModel.getShowPremiumMode();
                }
                // register the observable field at local field 4, replacing any previous target
                updateRegistration(4, viewModelShowPremiumMode);
                viewModelShowPremiumModeValue = ViewDataBinding.safeUnbox(viewModelShowPremiumMode != null ? viewModelShowPremiumMode.get() : null);
            }
        }
        // The view updates use the same masks as the reads, so a view is only set when its value
        // was just computed; otherwise the false defaults above would overwrite it.
        if ((dirtyFlags & 0xc4L) != 0L) {
            RecyclerBindings.setVisible(this.imageView, viewModelNotEmpty);
            RecyclerBindings.setVisible(this.actionImageView, viewModelEmptyValue);
            RecyclerBindings.setVisible(this.messageView, viewModelEmptyValue);
        }
        // Example: a change in getShowPremiumMode alone gives dirtyFlags 0x10. Then 0x10 & 0xd0 is
        // nonzero while 0x10 & 0xc1, 0xc4 and 0xc8 are all zero, so only closeImageView is
        // updated.
        if ((dirtyFlags & 0xd0L) != 0L) {
            RecyclerBindings.setVisible(this.closeImageView, viewModelShowPremiumModeValue);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            RecyclerBindings.setVisible(this.subtitleView, viewModelShowNormalModeValue);
            RecyclerBindings.setVisible(this.actionTextView, viewModelShowNormalModeValue);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            RecyclerBindings.setVisible(this.footerTextView, viewModelStateValue);
        }
        executeBindingsOn(layoutNetworkError);
        executeBindingsOn(layoutLogin);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((FeedViewModel) variable);
            return true;
        }
        return false;
    }
}
