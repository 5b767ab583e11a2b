/*
 * Drives a set of views from nine LiveData-backed local fields. When onFieldChange() returns true
 * after one of its helpers ORs a bit into dirtyFlags, the library schedules executeBindings().
 * That method takes and clears the bits under the instance lock, computes every value into locals
 * first, and writes to views only afterwards. Eight views come from the LoadingFlowBinding
 * superclass, and the container LinearLayout and the ScrollView are held here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.RecyclerBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binds the search screen layout. Dirty bits 1 to 256 come from observed local fields 0 to 8
 * through onFieldChange(), and bit 0x400 (1024) means a full refresh. executeBindings() consumes
 * these bits and writes only to the views whose masks match.
 */
public final class SearchActivityBinding extends LoadingFlowBinding {
    /**
     * Slots 11 to 16 are filled through this id map. Slots 0 to 10 come from the layout's tagged
     * views.
     */
    @Nullable
    public static final SparseIntArray sViewIdToIndex;
    /**
     * Outside the constructor, every read and write happens inside synchronized (this).
     */
    public long dirtyFlags;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ScrollView scrollView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.clActionBar, 11);
        sViewIdToIndex.put(R.id.ivBack, 12);
        sViewIdToIndex.put(R.id.etSearch, 13);
        sViewIdToIndex.put(R.id.ivClose, 14);
        sViewIdToIndex.put(R.id.tabLayout, 15);
        sViewIdToIndex.put(R.id.tvRefresh, 16);
    }

    public SearchActivityBinding(@Nullable DataBindingComponent fVar, @NonNull View root) {
        // 17 slots cover the highest index used, 16.
        this(fVar, root, ViewDataBinding.mapBindings(fVar, root, 17, null, sViewIdToIndex));
    }

    // Receives the views mapped from the layout once.
    private SearchActivityBinding(DataBindingComponent fVar, View root, Object[] bindings) {
        // The superclass receives slots 3, 7 and 9, then TextViews from slots 6, 5, 1, 2 and 4.
        // This order must match its parameters, and each cast fails with ClassCastException on a
        // different view type.
        super(fVar, root, (ContentLoadingProgressBar) bindings[3], (RecyclerView) bindings[7], (FlowLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        // -1 marks every bit as pending. invalidateAll() below narrows it to 1024 before the
        // constructor returns.
        long j = -1;
        this.dirtyFlags = j;
        ConstraintLayout actionBarLayout = (ConstraintLayout) bindings[11];
        EditText searchInput = (EditText) bindings[13];
        ImageView backIcon = (ImageView) bindings[12];
        ImageView closeIcon = (ImageView) bindings[14];
        TabLayout tabLayout = (TabLayout) bindings[15];
        TextView refreshText = (TextView) bindings[16];
        ((ConstraintLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[10];
        this.containerLayout = linearLayout;
        linearLayout.setTag(null);
        ScrollView scrollView2 = (ScrollView) bindings[8];
        this.scrollView2 = scrollView2;
        scrollView2.setTag(null);
        this.loadingBar.setTag(null);
        this.recyclerView.setTag(null);
        this.flowLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.detailText.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root under the dataBinding tag id, where the library looks it
        // up.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1024 (0x400) falls inside every mask that executeBindings() tests, so the next pass
            // recomputes and writes every bound view.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n maps to bit 1 << n, from 1 for field 0 up to 256 for field 8. Ids outside
        // 0 to 8, and any fieldId other than 0, return false, which leaves dirtyFlags untouched.
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                return onChangeVisible(fieldId);
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                return onChangeQuery(fieldId);
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                return onChangeEmpty(fieldId);
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                return onChangeResults(fieldId);
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeError(fieldId);
            }
            case 5: {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeLoading(fieldId);
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                return onChangeTitle(fieldId);
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                return onChangeSearchState(fieldId);
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                // Field 8 follows the helper pattern inline. Among the write masks, bit 256 lies
                // only in 0x700, so a change here rewrites just subtitleText.
                boolean dirtyChanged = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                        dirtyChanged = true;
                    }
                }
                return dirtyChanged;
            }
            default:
                return false;
        }
    }

    /**
     * Each onChange helper ORs its own bit only for fieldId 0, the id that LiveData changes arrive
     * with. Here bit 1 matches mask 0x601, which rewrites titleText visibility.
     */
    public final boolean onChangeVisible(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 matches mask 0x602, which sets containerLayout visibility.
     */
    public final boolean onChangeQuery(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 matches only write mask 0x604, so this change just resubmits the list to recyclerView.
     */
    public final boolean onChangeEmpty(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 matches only write mask 0x608, so a change here just empties flowLayout.
     */
    public final boolean onChangeResults(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 matches mask 0x610, which rewrites loadingBar, countText and the action and detail
     * texts.
     */
    public final boolean onChangeError(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 lies in masks 0x620, 0x660 and 0x6a0, so this change rewrites scrollView2,
     * recyclerView, actionText and detailText.
     */
    public final boolean onChangeLoading(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Among the write masks, bit 64 matches only 0x660, so only actionText visibility is
     * rewritten.
     */
    public final boolean onChangeTitle(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 lies in 0x6a0, so detailText visibility is rewritten.
     */
    public final boolean onChangeSearchState(int dataBindingFieldId) {
        if (dataBindingFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and zeroing under one lock means a change that arrives during the pass sets a
        // fresh bit for the next pass rather than being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int titleVisibility;
        String actionTextValue;
        String detailTextValue;
        int loadingVisibility;
        int scrollVisibility;
        int actionEnabled;
        int subtitleVisibility;
        int containerVisibility;
        // 0x7ff covers bits 0 to 10, and every write mask below lies inside it. When none of them
        // is set, no view is touched, and the else branch only gives the locals values.
        if ((0x7ffL & flags) != 0L) {
            long titleFlags = flags & 0x601L;
            if (titleFlags != 0L) {
                updateLiveDataRegistration(0, null);
                // safeUnbox turns a null Boolean into false, so titleShown is false and
                // titleVisibility becomes GONE whenever this block runs.
                boolean titleShown = ViewDataBinding.safeUnbox((Boolean) null);
                if (titleFlags != 0L) {
                    // Bits set on flags from here on change only the local copy, because
                    // dirtyFlags was already zeroed above.
                    flags |= titleShown ? 1073741824L : 536870912L;
                }
                if (!titleShown) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            } else {
                titleVisibility = View.VISIBLE;
            }
            long containerFlags = flags & 0x602L;
            if (containerFlags != 0L) {
                updateLiveDataRegistration(1, null);
                // As with the title, null unboxes to false, so containerVisibility is GONE.
                boolean containerShown = ViewDataBinding.safeUnbox((Boolean) null);
                if (containerFlags != 0L) {
                    flags |= containerShown ? 16384L : 8192L;
                }
                if (!containerShown) {
                    containerVisibility = View.GONE;
                } else {
                    containerVisibility = View.VISIBLE;
                }
            } else {
                containerVisibility = View.VISIBLE;
            }
            // Fields 2 and 3 are only registered here. Their writes come at the end, gated by
            // 0x604 and 0x608.
            if ((flags & 0x604L) != 0L) {
                updateLiveDataRegistration(2, null);
            }
            if ((flags & 0x608L) != 0L) {
                updateLiveDataRegistration(3, null);
            }
            long textFlags = flags & 0x610L;
            if (textFlags != 0L) {
                updateLiveDataRegistration(4, null);
                if (textFlags != 0L) {
                    flags |= 0x200000000L;
                }
                if ((flags & 0x610L) != 0L) {
                    flags |= 0x10010000L;
                }
                // Both texts get the same string resource, popular, each read through its own
                // view's Resources.
                actionTextValue = this.actionText.getResources().getString(R.string.popular);
                detailTextValue = this.detailText.getResources().getString(R.string.popular);
                // Whenever this block runs, loadingBar and countText get GONE. The else value VISIBLE is
                // never written, because the same mask guards the writes.
                loadingVisibility = View.GONE;
            } else {
                actionTextValue = null;
                detailTextValue = null;
                loadingVisibility = View.VISIBLE;
            }
            // 0x6e0 is the union of 0x620, 0x660 and 0x6a0, so field 5 is registered whenever any
            // view that depends on it will be rewritten.
            if ((flags & 0x6e0L) != 0L) {
                updateLiveDataRegistration(5, null);
                if ((flags & 0x6a0L) != 0L) {
                    if ((flags & 0x620L) != 0L) {
                        flags |= 0x20000L;
                    }
                    if ((flags & 0x6a0L) != 0L) {
                        flags |= 0x800000L;
                    }
                    // Example: with only bit 128 set, 0x6a0 matches but 0x620 does not.
                    // scrollVisibility is then VISIBLE but is not written, because the scrollView2
                    // write also needs 0x620.
                    if ((flags & 0x620L) != 0L) {
                        scrollVisibility = View.GONE;
                    } else {
                        scrollVisibility = View.VISIBLE;
                    }
                } else {
                    scrollVisibility = View.VISIBLE;
                }
                if ((flags & 0x660L) != 0L) {
                    if ((flags & 0x620L) != 0L) {
                        flags |= 0x400000L;
                    }
                    if ((flags & 0x660L) != 0L) {
                        // 0x4000000 is the marker that makes the later block register and read
                        // field 6. It is set whenever 0x660 matches.
                        flags |= 0x4000000L;
                    }
                    // actionEnabled 1 lets actionShown keep field 6's value at the action step,
                    // while 0 forces it to false.
                    actionEnabled = 1;
                } else {
                    actionEnabled = 0;
                }
            } else {
                scrollVisibility = View.VISIBLE;
                actionEnabled = 0;
            }
            long subtitleFlags = flags & 0x700L;
            if (subtitleFlags != 0L) {
                updateLiveDataRegistration(8, null);
                // Null unboxes to false, so subtitleVisibility is GONE.
                boolean subtitleShown = ViewDataBinding.safeUnbox((Boolean) null);
                if (subtitleFlags != 0L) {
                    flags |= subtitleShown ? 4096L : 2048L;
                }
                subtitleVisibility = subtitleShown ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = View.VISIBLE;
            }
        } else {
            actionTextValue = null;
            detailTextValue = null;
            titleVisibility = View.VISIBLE;
            containerVisibility = View.VISIBLE;
            subtitleVisibility = View.VISIBLE;
            loadingVisibility = View.VISIBLE;
            scrollVisibility = View.VISIBLE;
            actionEnabled = 0;
        }
        boolean actionShown;
        // Field 6 is registered and read only when 0x660 matched above. Otherwise actionShown
        // starts as false.
        if ((0x4000000L & flags) != 0L) {
            updateLiveDataRegistration(6, null);
            actionShown = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            actionShown = false;
        }
        if ((flags & 0x1000000L) != 0L) {
            updateLiveDataRegistration(7, null);
            ViewDataBinding.safeUnbox((Boolean) null);
        }
        long detailFlags = flags & 0x6a0L;
        int detailVisibility;
        // detailText gets GONE whenever 0x6a0 matches. The extra bit goes only into the local
        // copy.
        if (detailFlags != 0L) {
            if (detailFlags != 0L) {
                flags |= 0x80000000L;
            }
            detailVisibility = View.GONE;
        } else {
            detailVisibility = View.VISIBLE;
        }
        long actionFlags = flags & 0x660L;
        int actionVisibility;
        if (actionFlags != 0L) {
            // Example, full refresh: actionEnabled is 1, but field 6 unboxes null to false, so
            // actionVisibility is GONE.
            if (actionEnabled == 0) {
                actionShown = false;
            }
            if (actionFlags != 0L) {
                flags |= actionShown ? 1048576L : 524288L;
            }
            actionVisibility = actionShown ? View.VISIBLE : View.GONE;
        } else {
            actionVisibility = View.VISIBLE;
        }
        // Writes come after all computations, so every value derives from one snapshot of flags.
        // On a full refresh (1024) every mask matches. containerLayout, scrollView2, loadingBar,
        // countText, titleText, subtitleText, actionText and detailText end up GONE and
        // recyclerView VISIBLE. Both texts get the popular string, the list is null and flowLayout
        // is emptied.
        if ((flags & 0x602L) != 0L) {
            this.containerLayout.setVisibility(containerVisibility);
        }
        if ((flags & 0x620L) != 0L) {
            this.scrollView2.setVisibility(scrollVisibility);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        if ((flags & 0x610L) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.actionText, actionTextValue);
            TextViewBindingAdapter.setText(this.detailText, detailTextValue);
            this.countText.setVisibility(loadingVisibility);
        }
        if ((0x604L & flags) != 0L) {
            // No value is read from field 2 here, so the list submitted is null.
            RecyclerBindings.submitAdList(this.recyclerView, null);
        }
        if ((0x608L & flags) != 0L) {
            ViewGroup flowLayout = this.flowLayout;
            // Throws if flowLayout is null, before any child is removed.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowLayout, "flowLayout");
            flowLayout.removeAllViews();
        }
        if ((flags & 0x601L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((0x700L & flags) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((flags & 0x660L) != 0L) {
            this.actionText.setVisibility(actionVisibility);
        }
        if ((flags & 0x6a0L) != 0L) {
            this.detailText.setVisibility(detailVisibility);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because there is no variable field here.
        return true;
    }
}
