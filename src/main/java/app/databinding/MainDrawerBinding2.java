/*
 * Drives the main drawer screen from four LiveData values held by a DrawerHandler: the selected
 * count, the display type, head/bottom visibility and select mode. setHandler(), or a LiveData
 * change reported through onFieldChange(), sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings() takes and clears those bits under the lock, registers only the LiveData it
 * needs, reads their values and updates the two dividers, the back button image and the bottom
 * count label. Select mode is read only while the selected count is zero, and the top divider
 * shows only in that state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2;
import kotlin.jvm.internal.Intrinsics;
import observers.DrawerHandler;
import app.ui.binding.RecyclerBindings;

/**
 * Binding for the main drawer layout. mDirtyFlags bits: 1 selected count, 2 display type, 4
 * head/bottom visibility, 8 select mode, 16 handler replaced, 32 full rebind. Bits 64 and 128 are
 * only set on the local copy inside executeBindings().
 */
public final class MainDrawerBinding2 extends MainDrawerBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    /**
     * The count label at slot 2, kept as a field because executeBindings() sets its text and
     * visibility.
     */
    @NonNull
    public final TextView tvBottomLabel;
    public long mDirtyFlags;

    public MainDrawerBinding2(@Nullable DataBindingComponent appComponent, @NonNull View rootView) {
        // 40 slots cover the root at 0, the views at 1 to 4 that have no entry in sViewIds, and
        // the ids in sViewIds up to 39.
        this(appComponent, rootView, ViewDataBinding.mapBindings(appComponent, rootView, 40, null, sViewIds));
    }

    private MainDrawerBinding2(DataBindingComponent appComponent, View rootView, Object[] views) {
        // Every cast must match the view type inflated at that slot, or construction throws
        // ClassCastException.
        super(appComponent, rootView, (ConstraintLayout) views[15], (View) views[3],
                (View) views[1], (DrawerLayout) views[0], (AppCompatImageView) views[17],
                (AppCompatImageView) views[29], (AppCompatImageView) views[19],
                (AppCompatImageView) views[32], (AppCompatImageView) views[10],
                (AppCompatImageView) views[26], (ImageView) views[11], (ImageView) views[9],
                (AppCompatImageView) views[18], (AppCompatImageView) views[4],
                (LeftDrawerLayout2) views[39], (View) views[21], (LinearLayoutCompat) views[38],
                (LinearLayout) views[24], (LinearLayout) views[28], (RelativeLayout) views[31],
                (LinearLayout) views[25], (LinearLayout) views[12], (LinearLayoutCompat) views[35],
                (LinearLayoutCompat) views[37], (LinearLayoutCompat) views[36],
                (ConstraintLayout) views[6], (RelativeLayout) views[5], (RelativeLayout) views[7],
                (TextView) views[30], (TextView) views[33], (TextView) views[27],
                (TextView) views[13], (AppCompatTextView) views[16], (ViewPager2) views[22],
                (FrameLayout) views[20]);
        Space centerSpace = (Space) views[34];
        ImageView ivOpenDrawer = (ImageView) views[8];
        AppCompatImageView ivTitle = (AppCompatImageView) views[14];
        View viewLine = (View) views[23];

        // -1 marks every bit dirty until invalidateAll() narrows it to 32, which still falls inside
        // every mask executeBindings() tests.
        this.mDirtyFlags = -1L;
        // These views are bound, so mapBindings() placed them by their tags rather than through
        // sViewIds; the tags are cleared once they are mapped.
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.drawerLayout.setTag(null);
        this.backButton.setTag(null);

        this.tvBottomLabel = (TextView) views[2];
        this.tvBottomLabel.setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Called from onFieldChange() for local field 1. Only field id 0 sets bit 2, which makes
     * executeBindings() re-read the display type and redraw the back button.
     */
    public final boolean onChangeDisplayType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit. Assigning rather than OR-ing drops narrower pending bits,
            // since 32 already makes executeBindings() refresh every view.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * i is the slot passed to updateLiveDataRegistration(): 0 is the selected count, 1 the display
     * type, 2 head/bottom visibility and 3 select mode. Each slot accepts only field id 0 and sets
     * bit 1, 2, 4 or 8. Any other slot or id returns false and leaves the flags unchanged.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    if (i2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        // Select mode has no helper method. Bit 8 falls inside mask 57, so the
                        // selected count is read again and decides whether select mode matters.
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return onChangeHeadBottomVisible(i2);
            }
            return onChangeDisplayType(i2);
        }
        return onChangeSelectedCount(i2);
    }

    @Override
    public final void executeBindings() {
        long j;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits, which the next pass handles.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so the whole pass uses one handler. With a null handler every LiveData below
        // is null, which gives count 0, no display type and false flags.
        DrawerHandler drawerHandler = this.handler;

        int noneSelected;
        boolean countVisible;
        String countText;
        String displayType;
        boolean headBottomVisible;
        // 63 covers bits 1 to 32. If none of them is set, the first three reads are skipped and
        // their defaults are used.
        if ((j & 63) != 0) {
            // 57 is bits 1, 8, 16 and 32. The count is needed both for its own change and to
            // decide whether select mode should be read.
            long j2 = j & 57;
            if (j2 != 0) {
                androidx.lifecycle.LiveData selectNumLiveData;
                if (drawerHandler != null) {
                    selectNumLiveData = drawerHandler.selectedCount;
                } else {
                    selectNumLiveData = null;
                }
                // Slot 0 ties this LiveData to case 0 of onFieldChange(), which sets bit 1.
                updateLiveDataRegistration(0, selectNumLiveData);

                Integer value;
                if (selectNumLiveData != null) {
                    value = (Integer) selectNumLiveData.getValue();
                } else {
                    value = null;
                }
                // A null value counts as zero selected, so noneSelected becomes 1.
                int selectedSize = value == null ? 0 : value;
                noneSelected = selectedSize == 0 ? 1 : 0;
                if (j2 != 0) {
                    if (noneSelected != 0) {
                        // nothing selected
                        j |= 128L;
                    } else {
                        // something selected
                        j |= 64L;
                    }
                }
                // 49 is bits 1, 16 and 32. When only bit 8 led here, the label values stay null
                // and false and are not applied below.
                long j4 = j & 49L;
                // For example, count 3 gives countVisible true and countText "3"; count 0 gives
                // false and "0"; a null value gives false and null.
                countVisible = j4 != 0 && selectedSize > 0;
                countText = j4 != 0 && value != null ? value.toString() : null;
            } else {
                countText = null;
                countVisible = false;
                noneSelected = 0;
            }
            // 50 is bits 2, 16 and 32, so the display type is read on its own change, on a new
            // handler or on a full rebind.
            if ((j & 50) != 0) {
                androidx.lifecycle.MutableLiveData<String> displayTypeLiveData;
                if (drawerHandler != null) {
                    displayTypeLiveData = drawerHandler.displayType;
                } else {
                    displayTypeLiveData = null;
                }
                // Index 1 matches the case in onFieldChange() that sets bit 2.
                updateLiveDataRegistration(1, displayTypeLiveData);
                if (displayTypeLiveData != null) {
                    displayType = displayTypeLiveData.getValue();
                } else {
                    displayType = null;
                }
            } else {
                displayType = null;
            }
            // 52 is bits 4, 16 and 32. safeUnbox turns a null Boolean into false, so the bottom
            // divider hides when the value is unset.
            if ((j & 52) != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> headBottomLiveData;
                if (drawerHandler != null) {
                    headBottomLiveData = drawerHandler.headBottomVisible;
                } else {
                    headBottomLiveData = null;
                }
                updateLiveDataRegistration(2, headBottomLiveData);
                headBottomVisible = ViewDataBinding.safeUnbox(headBottomLiveData != null ? headBottomLiveData.getValue() : null);
            } else {
                headBottomVisible = false;
            }
        } else {
            countText = null;
            displayType = null;
            countVisible = false;
            headBottomVisible = false;
            noneSelected = 0;
        }

        // only evaluated when nothing is selected
        boolean selectMode;
        // selectMode is read, and slot 3 passed to updateLiveDataRegistration(), only when nothing
        // is selected. While a selection exists, this pass skips it.
        if ((j & 128) != 0) {
            androidx.lifecycle.LiveData selectModeLiveData;
            if (drawerHandler != null) {
                selectModeLiveData = drawerHandler.selectMode;
            } else {
                selectModeLiveData = null;
            }
            // Slot 3 matches the inline case in onFieldChange() that sets bit 8.
            updateLiveDataRegistration(3, selectModeLiveData);
            selectMode = ViewDataBinding.safeUnbox(selectModeLiveData != null ? (Boolean) selectModeLiveData.getValue() : null);
        } else {
            selectMode = false;
        }

        // Forces selectMode false when something is selected or the count was not evaluated, so
        // the top divider shows only for count 0 with select mode true.
        long j3 = j & 57;
        if (j3 == 0 || noneSelected == 0) {
            selectMode = false;
        }
        if (j3 != 0) {
            // For example, count 0 with select mode true shows the top divider, while count 2
            // hides it whatever select mode holds.
            RecyclerBindings.setVisible(this.topDivider, selectMode);
        }
        if ((j & 52) != 0) {
            RecyclerBindings.setVisible(this.bottomDivider, headBottomVisible);
        }
        if ((j & 50) != 0) {
            // Intrinsics.areEqual tolerates null, so an unset display type selects the list icon;
            // only the exact string "layout_grid" selects the grid icon.
            this.backButton.setImageResource(Intrinsics.areEqual(displayType, "layout_grid")
                    ? R.drawable.ic_display_grid
                    : R.drawable.ic_display_list);
        }
        if ((j & 49) != 0) {
            TextViewBindingAdapter.setText(this.tvBottomLabel, countText);
            RecyclerBindings.setVisible(this.tvBottomLabel, countVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including one set by setHandler or onFieldChange(), is still
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setHandler(@Nullable DrawerHandler handler) {
        // Bit 16 falls inside every mask in executeBindings(), so a new handler refreshes all bound
        // views and re-reads all four observables.
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }

    /**
     * Handles slot 0. A change with field id 0 sets bit 1, which reaches masks 57 and 49 and so
     * refreshes the count label and the top divider.
     */
    public final boolean onChangeSelectedCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2. Field id 0 sets bit 4, which among the view masks only 52 tests, so just the
     * bottom divider is refreshed.
     */
    public final boolean onChangeHeadBottomVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    static {
        // Each id maps to its slot in the 40-slot array. The highest, 39, must stay below the
        // count given to mapBindings().
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.rlContent, 5);
        sparseIntArray.put(R.id.rlActionBar, 6);
        sparseIntArray.put(R.id.rlOpenDrawer, 7);
        sparseIntArray.put(R.id.ivOpenDrawer, 8);
        sparseIntArray.put(R.id.ivOpenIns, 9);
        sparseIntArray.put(R.id.ivEnableMore, 10);
        sparseIntArray.put(R.id.ivNoAds, 11);
        sparseIntArray.put(R.id.llMembership, 12);
        sparseIntArray.put(R.id.tvMembership, 13);
        sparseIntArray.put(R.id.ivTitle, 14);
        sparseIntArray.put(R.id.clDeleteActionBar, 15);
        sparseIntArray.put(R.id.tvSelectedNum, 16);
        sparseIntArray.put(R.id.ivBack, 17);
        sparseIntArray.put(R.id.ivSelectAll, 18);
        sparseIntArray.put(R.id.ivDeleteAll, 19);
        sparseIntArray.put(R.id.webContainer, 20);
        sparseIntArray.put(R.id.lineTop, 21);
        sparseIntArray.put(R.id.viewPager, 22);
        sparseIntArray.put(R.id.viewLine, 23);
        sparseIntArray.put(R.id.llBottom, 24);
        sparseIntArray.put(R.id.llHome, 25);
        sparseIntArray.put(R.id.ivHome, 26);
        sparseIntArray.put(R.id.tvHome, 27);
        sparseIntArray.put(R.id.llBrowser, 28);
        sparseIntArray.put(R.id.ivBrowser, 29);
        sparseIntArray.put(R.id.tvBrowser, 30);
        sparseIntArray.put(R.id.llDownload, 31);
        sparseIntArray.put(R.id.ivDownload, 32);
        sparseIntArray.put(R.id.tvDownload, 33);
        sparseIntArray.put(R.id.centerSpace, 34);
        sparseIntArray.put(R.id.ll_more_menu, 35);
        sparseIntArray.put(R.id.ll_toggle_display, 36);
        sparseIntArray.put(R.id.ll_sort_by, 37);
        sparseIntArray.put(R.id.ll_batch_delete, 38);
        sparseIntArray.put(R.id.leftDrawerContent, 39);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only BR.handler is accepted, and any other id returns false. The cast throws
        // ClassCastException if the value is not a DrawerHandler.
        if (BR.handler == variableId) {
            setHandler((DrawerHandler) variable);
            return true;
        }
        return false;
    }
}
