/*
 * Maps a preview pager layout into eight slots and tags the root with this binding. The layout
 * holds a ViewPager2, a top layout with back button and remaining-count text, a more area, a
 * full-screen button and an ad container. Like PremiumWatchBinding it extends BaseBinding and
 * keeps the views only in constructor locals. With no variables or observables, the dirty flag
 * only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class PreviewPagerBinding extends BaseBinding{
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 7 plus the root in slot 0 give the count of 8 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.vpMain, 1);
        viewIdMap.put(R.id.clTopLayout, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.tvRemain, 4);
        viewIdMap.put(R.id.clMore, 5);
        viewIdMap.put(R.id.ivScreenFull, 6);
        viewIdMap.put(R.id.adContainer, 7);
    }

    /**
     * Set to -1 by this initializer, then to 1 by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public PreviewPagerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Passes the root view, 0 and the component to BaseBinding, in the order its constructor
        // takes them.
        super(root, 0, component);
        int bindingCount = 8;
        Object[] bindings = ViewDataBinding.mapBindings(component, root, bindingCount, null, viewIdMap);
        // The casts check each slot's view type, so a layout that puts, for example, a plain
        // ImageView in slot 6 throws ClassCastException here.
        FrameLayout adContainer = (FrameLayout) bindings[7];
        ConstraintLayout moreLayout = (ConstraintLayout) bindings[5];
        ConstraintLayout topLayout = (ConstraintLayout) bindings[2];
        ImageView backButton = (ImageView) bindings[3];
        AppCompatImageView fullScreenButton = (AppCompatImageView) bindings[6];
        TextView remainText = (TextView) bindings[4];
        ViewPager2 pager = (ViewPager2) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Storing this binding under the dataBinding key lets it be recovered from the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
