/*
 * Binds a tabbed page with empty, failure, reload and loading states. The tree is mapped into
 * seven slots, five views go to TabPagerBinding2, and the failure LinearLayout is only cast.
 * Afterwards the root carries the binding and a rebind is pending; nothing is read from data, so
 * executeBindings just clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class TabStateBinding extends TabPagerBinding2 {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots run from 1 to 6; progressBar takes its id from another package's R class rather
        // than the app's.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tabLayout, 1);
        viewIdMap.put(R.id.vpPage, 2);
        viewIdMap.put(R.id.llEmpty, 3);
        viewIdMap.put(R.id.llFail, 4);
        viewIdMap.put(R.id.tvReload, 5);
        viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 6);
    }

    public long dirtyFlags = -1L;

    public TabStateBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 7 is the root plus six mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private TabStateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order llEmpty 3, progressBar 6, tabLayout 1, tvReload 5, vpPage 2 follows the id
        // names. llFail in slot 4 isn't passed on, so no field holds it.
        super(dataBindingComponent, view,
                (LinearLayout) bindings[3],
                (ContentLoadingProgressBar) bindings[6],
                (TabLayout) bindings[1],
                (TextView) bindings[5],
                (ViewPager2) bindings[2]);
        // Views without fields are still type-checked
        LinearLayout failLayout = (LinearLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This leaves dirtyFlags at 1, so hasPendingBindings is true until the first
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields given to the base, no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so this only marks the bindings done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id returns true, and nothing is stored.
        return true;
    }
}
