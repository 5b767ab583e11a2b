/*
 * Binds a welcome layout to a PrivacyViewModel. The constructor fills ten slots, keeps ivIcon
 * itself and passes the rest to WelcomeBaseBinding. The accepted LiveData is observed in slot 0.
 * When it changes, or when a view model is set, bits in dirtyFlags are raised and a rebind is
 * requested. executeBindings then shows llContainer, ivIcon and tvHint when accepted is false or
 * missing, and makes them invisible when it is true.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class WelcomeBinding extends WelcomeBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        // Slots 4 to 9 are found by id. Slots 0 to 3 are views with binding tags, which
        // mapBindings places by tag.
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivTopPic, 4);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvWelcome, 5);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvPrivacyPolicy, 6);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvContinue, 7);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvLater, 8);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.guideLine, 9);
    }

    // bit 0: viewModel.accepted changed, bit 1: viewModel set, bit 2: everything invalidated
    public long dirtyFlags = -1L;


    /**
     * Held in this class rather than in the base class, and taken from slot 2 in the constructor.
     */
    @NonNull

    public final android.widget.ImageView ivIcon;

    public WelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 slots, one more than guideLine's slot 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5]);
        final androidx.constraintlayout.widget.Guideline guideLine = (androidx.constraintlayout.widget.Guideline) bindings[9];
        final android.widget.ImageView ivTopPic = (android.widget.ImageView) bindings[4];


        // Clears the binding tags of the tagged views once they are held as fields.
        this.llContainer.setTag(null);

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.ivIcon.setTag(null);

        this.tvHint.setTag(null);

        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // Bit 2 is covered by the 0x7 mask, so the next pass rereads accepted.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable app.privacy2.PrivacyViewModel ViewModel) {

        // Assigned before the flag is set, so the pass this triggers reads the new view model.
        this.mViewModel = ViewModel;

        synchronized(this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(selnevia.instagram.video.downloader.photo.BR.viewModel);

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData viewModelAccepted = (androidx.lifecycle.MutableLiveData) object;
                // fieldId 0 reports a change of the whole LiveData value and sets bit 0. Any other
                // fieldId is ignored.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together, so a change during this pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelAcceptedGetValue = false;
        int viewModelAcceptedViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAccepted = null;
        app.privacy2.PrivacyViewModel viewModel = mViewModel;

        // 0x7 covers bits 0 to 2, so a field change, a new view model or an invalidation each
        // reread accepted.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accepted
                    viewModelAccepted = viewModel.getAccepted();
                }
                // Slot 0 must match case 0 in onFieldChange. Passing null when there is no view
                // model also drops any earlier registration in that slot.
                updateLiveDataRegistration(0, viewModelAccepted);


                // read the value of viewModel.accepted, a missing value counts as false
                viewModelAcceptedGetValue = ViewDataBinding.safeUnbox(viewModelAccepted != null ? viewModelAccepted.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAcceptedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.accepted ? View.INVISIBLE : View.VISIBLE
                viewModelAcceptedViewINVISIBLEViewVISIBLE = ((viewModelAcceptedGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // All three views share one visibility. With accepted null, safeUnbox gives false and they
        // become VISIBLE. With accepted true they become INVISIBLE, which hides them but keeps
        // their space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.llContainer.setVisibility(viewModelAcceptedViewINVISIBLEViewVISIBLE);
            this.ivIcon.setVisibility(viewModelAcceptedViewINVISIBLEViewVISIBLE);
            this.tvHint.setVisibility(viewModelAcceptedViewINVISIBLEViewVISIBLE);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted, and other ids return false.
        if (selnevia.instagram.video.downloader.photo.BR.viewModel == variableId) {
            setViewModel((app.privacy2.PrivacyViewModel) variable);
            return true;
        }
        return false;
    }
}
