/*
 * Binds a list screen to a FeedViewModel: two included layouts (network error and login), a
 * ViewStub for the list, a loading bar and four text views. The constructor maps ten slots, wires
 * the includes and the stub proxy to this binding, and schedules a first pass. dirtyFlags uses
 * these bits: 1 for enabledState, 2 for showNormalMode, 4 and 8 for slots 2 and 3, 16 for a new
 * view model and 32 for invalidateAll. executeBindings takes and clears the bits under the lock,
 * reads only the sources whose bits are set, updates the matching views, then rebinds the
 * children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.batchdownload.ui.FeedViewModel;
import app.ui.binding.RecyclerBindings;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

public final class ListBinding2 extends ListBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        String[] layoutNames = new String[]{"layout_network_error", "layout_login"};
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // Inside the root (slot 0), layout_network_error goes to slot 4 and layout_login to slot
        // 5; these become networkErrorInclude and loginInclude.
        includedLayouts.setIncludes(0, layoutNames, new int[]{4,5}, new int[]{R.layout.layout_network_error, R.layout.layout_login});
    }
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 6 to 9 are the ViewStub, clBottom, tvSelect and the loading bar; slots 1 to 3 are
        // not in this table, and mapBindings fills them from the views' binding tags.
        viewIds.put(R.id.rvStub, 6);
        viewIds.put(R.id.clBottom, 7);
        viewIds.put(R.id.tvSelect, 8);
        viewIds.put(R.id.loading, 9);
    }
    public long dirtyFlags;

    public ListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIds));
    }

    private ListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 becomes selectText, 1 titleText, 2 subtitleText and 8 (tvSelect) footerText; the
        // stub at slot 6 is wrapped in a ViewStubProxy before the superclass stores it.
        super(bindingComponent, view, (ErrorBaseBinding) bindings[4], (SavedItemBinding) bindings[5],
                (ContentLoadingProgressBar) bindings[9], createViewStubProxy((ViewStub) bindings[6]),
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[8]);
        dirtyFlags = -1L;
        // setContainedBinding makes each include a child of this binding, so a rebind request from
        // the include is forwarded here.
        ViewDataBinding networkError = this.networkErrorInclude;
        if (networkError != null) {
            setContainedBinding(networkError);
        }
        ViewDataBinding login = this.loginInclude;
        if (login != null) {
            setContainedBinding(login);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.viewStubProxy.setContainingBinding(this);
        this.selectText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Wraps the list's ViewStub so its inflation is reported to the proxy.
    private static androidx.databinding.ViewStubProxy createViewStubProxy(ViewStub stub) {
        androidx.databinding.ViewStubProxy proxy = new androidx.databinding.ViewStubProxy(stub);
        return proxy;
    }

    /**
     * LiveData slot 0 reports fieldId 0 on a value change; that sets bit 1, which executeBindings
     * reads under mask 0x31 to refresh titleText.
     */
    public final boolean onLiveDataFlagChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;

        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabledStateIsEnabled = false;
        FeedViewModel viewModel = this.viewModel;
        boolean showNormalModeD = false;
        // 0x31 covers bits 1, 16 and 32, and 0x32 covers bits 2, 16 and 32. A new view model sets
        // 16, so both masks match and both sources are read; a LiveData change sets only 1, and 1
        // & 0x32 is 0, so showNormalMode is not read.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.enabledState
                final androidx.lifecycle.MutableLiveData<Boolean> enabledState = viewModel != null ? viewModel.getEnabledState() : null;
                // Observes the LiveData in slot 0 using the lifecycle owner; passing null when
                // there is no view model drops any earlier observation.
                this.updateLiveDataRegistration(0, enabledState);
                // read viewModel.enabledState.getValue()
                final Boolean enabledStateD = enabledState != null ? enabledState.getValue() : null;
                // read ViewDataBinding.safeUnbox(viewModel.enabledState.getValue())
                enabledStateIsEnabled = ViewDataBinding.safeUnbox(enabledStateD);
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.showNormalMode
                final androidx.databinding.ObservableField<Boolean> vmShowNormalMode = viewModel != null ? viewModel.getShowNormalMode() : null;
                // observe the field in slot 1, re-registering only when the observed instance changed
                updateRegistration(1, vmShowNormalMode);
                // read viewModel.showNormalMode.get()
                final Boolean showNormalModeValue = vmShowNormalMode != null ? vmShowNormalMode.get() : null;
                // read ViewDataBinding.safeUnbox(viewModel.showNormalMode.get())
                showNormalModeD = ViewDataBinding.safeUnbox(showNormalModeValue);
            }
        }
        // Bit 2 alone touches selectText and subtitleText, bit 1 alone touches titleText, and bit
        // 16 or 32 touches all three.
        if ((dirtyFlags & 0x32L) != 0) {
            RecyclerBindings.setVisible(this.selectText, showNormalModeD);
            RecyclerBindings.setVisible(this.subtitleText, showNormalModeD);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            RecyclerBindings.setVisible(this.titleText, enabledStateIsEnabled);
        }
        // Children are rebound after this binding's own views; the stub binding exists only once
        // the ViewStub has been inflated, hence the null check.
        executeBindingsOn(this.networkErrorInclude);
        executeBindingsOn(this.loginInclude);
        final ViewDataBinding stubBinding = this.viewStubProxy.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (networkErrorInclude.hasPendingBindings()) {
            return true;
        }
        if (loginInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 lies in both 0x31 and 0x32, so the next pass re-reads every source; the
            // includes are invalidated too because they keep their own flags.
            dirtyFlags = 32;
        }
        networkErrorInclude.invalidateAll();
        loginInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateLiveDataRegistration, and slot 1 the one passed to
        // updateRegistration. Slots 2 and 3 set bits 4 and 8.
        switch (localFieldId) {
            case 0 :
                return onLiveDataFlagChanged(fieldId);
            case 1 :
                return onObservableFlagChanged(fieldId);
            case 2 :
                return onLoginFlagChanged(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any LiveData they observe follows this binding's
        // lifecycle.
        this.networkErrorInclude.setLifecycleOwner(lifecycleOwner);
        this.loginInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable FeedViewModel viewModel) {
        // Sets bit 16 so the next pass re-reads both sources from the new model, then notifies
        // BR.viewModel listeners and schedules that pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onLoginFlagChanged(int fieldId) {
        // Only fieldId 0 counts; any other id returns false and leaves the flags unchanged.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    public final boolean onObservableFlagChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false; a non-null value that is
        // not a FeedViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((FeedViewModel) variable);
            return true;
        }
        return false;
    }
}
