/*
 * Binds the home screen layout to a HomeViewModel. The constructor finds 29 views into an array,
 * hands most of them to the superclass, and tags the root so the binding can be found from the
 * view. Four LiveData fields of the view model are observed through registration slots 0 to 3. A
 * change to one of them, or a new view model, sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then reapplies only the bound
 * values whose bits were set: the task view's data and the visibility of the task view and
 * rlLayout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class HomeBinding extends MainBinding2  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed because
        // those views carry binding tags, and mapBindings places them by tag instead of by id.
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivAlarm, 3);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.homeContent, 4);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.appBarLayout, 5);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.rlPasteInsUrl, 6);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.etInsUrl, 7);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivClearText, 8);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivPasteLink, 9);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvDownload, 10);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.space1, 11);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.cardOpenIns, 12);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.cvAdContainer, 13);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.adContainer, 14);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.clPremium, 15);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivPremium, 16);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvGetPremium, 17);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvPremiumDesc, 18);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivArrowRight, 19);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.space, 20);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.viewLine, 21);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tabLayout, 22);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.viewPager, 23);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.timeLimit, 24);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivLimitClose, 25);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvHour, 26);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvMinute, 27);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvSecond, 28);
    }

    // bits 0-3: the four observed view model fields, bit 4: viewModel set, bit 5: everything invalidated
    public long dirtyFlags = -1L;


    public HomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 29 is the array size, one more than the highest slot, 28, in viewIndexMap. A view given
        // a larger slot would also need a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIndexMap));
    }

    /**
     * Each cast assumes the layout puts that view type at that slot, so these indexes must agree
     * with viewIndexMap and the tagged views. A mismatch throws ClassCastException when the layout
     * is inflated.
     */
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[14],
                (com.google.android.material.appbar.AppBarLayout) bindings[5],
                (com.google.android.material.card.MaterialCardView) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (androidx.cardview.widget.CardView) bindings[13],
                (android.widget.EditText) bindings[7],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4],
                (selnevia.instagram.video.downloader.photo.view.view.HomeTaskView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) bindings[25],
                (androidx.appcompat.widget.AppCompatImageView) bindings[9],
                (com.google.android.material.tabs.TabLayout) bindings[22],
                (selnevia.instagram.video.downloader.photo.view.view.MoveContainer) bindings[24],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27],
                (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[28], (android.view.View) bindings[21],
                (androidx.viewpager2.widget.ViewPager2) bindings[23]);
        final androidx.appcompat.widget.AppCompatImageView ivAlarm = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        final selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView ivArrowRight = (selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView) bindings[19];
        final androidx.appcompat.widget.AppCompatImageView ivPremium = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        final androidx.constraintlayout.widget.ConstraintLayout rlPasteInsUrl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        final android.widget.Space space = (android.widget.Space) bindings[20];
        final android.widget.Space space1 = (android.widget.Space) bindings[11];
        // Clears the binding tags on the tagged views (taskView, the root at slot 0 and rlLayout)
        // now that they are held as fields.
        this.taskView.setTag(null);

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        this.rlLayout.setTag(null);


        // Storing the binding under the dataBinding tag key lets code that has only the root view
        // get this binding back.
        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        // Starts with every binding pending, so the first executeBindings reads all the view model
        // fields.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        // Sets only bit 5, which is part of all four masks used in executeBindings (0x31, 0x32,
        // 0x34, 0x38), so the next pass rereads every field. It replaces the value rather than
        // ORing it in, and the dropped bits are covered by bit 5 anyway.
        synchronized(this) {
            dirtyFlags = 0x20L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 before the first pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable app.home.HomeViewModel ViewModel) {

        // The field is assigned before the flag is set, so the executeBindings pass that the
        // rebind request triggers reads the new view model.
        this.viewModel = ViewModel;

        synchronized(this) {
            // Bit 4 is in every mask, so a new view model makes all four LiveData fields be reread
            // and registered again.
            dirtyFlags |= 0x10L;
        }

        // Tells listeners on this binding that the viewModel property changed.
        notifyPropertyChanged(selnevia.instagram.video.downloader.photo.BR.viewModel);

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the network state, 1 is taskVisible, 2 is currentTask and 3 is premiumState. Returning
        // true makes the base class request a rebind. Unknown ids return false and leave the flags
        // unchanged.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData viewModelVisible = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelVisible(fieldId);
            }
            case 1 : {
                androidx.lifecycle.LiveData viewModelEnabled = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelEnabled(fieldId);
            }
            case 2 : {
                androidx.lifecycle.LiveData viewModelTask = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelTask(fieldId);
            }
            case 3 : {
                androidx.lifecycle.MutableLiveData viewModelPremiumState = (androidx.lifecycle.MutableLiveData) object;
                // fieldId 0 is how a change of the whole LiveData value is reported. It sets bit
                // 3, which only the 0x38 mask includes.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Marks bit 0 for a change to the network state LiveData, so only the 0x31 blocks run again.
     * Any other fieldId is ignored.
     */
    public final boolean onChangeViewModelVisible(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the taskVisible LiveData, using bit 1 and the 0x32 blocks.
     */
    public final boolean onChangeViewModelEnabled(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for currentTask, using bit 2 and the 0x34 blocks.
     */
    public final boolean onChangeViewModelTask(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        boolean viewModelEnabledGetValue = false;
        app.home.HomeViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<bean.TaskVO> viewModelCurrentTask = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPremiumState = null;
        bean.TaskVO viewModelCurrentTaskGetValue = null;

        // 0x3f covers bits 0 to 5, so any pending change enters the reading phase. The view
        // updates further down test the same masks again.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is bit 0 (this field changed), bit 4 (new view model) or bit 5 (full
            // invalidation). For example, flags of 0x1 pass only this block and the final rlLayout
            // update, while flags of 0x10 pass all four blocks.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getNetworkState();
                        }
                        // Registering in slot 0 ties later changes to case 0 of onFieldChange, and
                        // passing null when there is no view model drops the earlier registration.
                        // The value read next is negated, so a false or missing network state
                        // gives true for rlLayout.
                        updateLiveDataRegistration(0, viewModelVisible);


                        // read !viewModel.visible, a missing value counts as false
                        viewModelVisibleGetValue = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.getTaskVisible();
                        }
                        // Slot 1 matches case 1 of onFieldChange. A missing LiveData or a null
                        // value unboxes to false.
                        updateLiveDataRegistration(1, viewModelEnabled);


                        viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentTask
                            viewModelCurrentTask = viewModel.currentTask;
                        }
                        // Slot 2 matches case 2. When the LiveData is missing or its value is
                        // null, viewModelCurrentTaskGetValue stays null.
                        updateLiveDataRegistration(2, viewModelCurrentTask);


                        if (viewModelCurrentTask != null) {
                            viewModelCurrentTaskGetValue = viewModelCurrentTask.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.premiumState
                            viewModelPremiumState = viewModel.premiumState;
                        }
                        // Slot 3 keeps premiumState observed, so changes to it set bit 3 and
                        // trigger a pass.
                        updateLiveDataRegistration(3, viewModelPremiumState);


                        // the value is unboxed but not bound to any view
                        ViewDataBinding.safeUnbox(viewModelPremiumState != null ? viewModelPremiumState.getValue() : null);
            }
        }
        // bindData is skipped when the current task value is null, so taskView keeps whatever it
        // showed before. checkNotNullParameter throws NullPointerException if taskView is null.
        if ((dirtyFlags & 0x34L) != 0) {

            selnevia.instagram.video.downloader.photo.view.view.HomeTaskView view = this.taskView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            if (viewModelCurrentTaskGetValue != null) {
                view.bindData(viewModelCurrentTaskGetValue);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.taskView, "view");
        }
        // Applies the taskVisible value to taskView. The value is false when no view model or no
        // value is present.
        if ((dirtyFlags & 0x32L) != 0) {

            app.ui.binding.RecyclerBindings.setVisible(this.taskView, viewModelEnabledGetValue);
        }
        // Applies the negated network state to rlLayout, which is true when that state is false or
        // missing.
        if ((dirtyFlags & 0x31L) != 0) {

            app.ui.binding.RecyclerBindings.setVisible(this.rlLayout, viewModelVisibleGetValue);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted, and any other id returns false. A non-null
        // value that is not a HomeViewModel throws ClassCastException.
        if (selnevia.instagram.video.downloader.photo.BR.viewModel == variableId) {
            setViewModel((app.home.HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
