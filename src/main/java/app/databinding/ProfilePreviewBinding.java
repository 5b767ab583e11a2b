/*
 * Binds the profile preview layout to the seventeen view fields of PreviewLayoutBinding. The
 * public View constructor scans the inflated tree once with mapBindings, filling an eighteen-slot
 * array keyed by viewIdMap. The private constructor casts each slot and forwards it through the
 * field-by-field constructor, then tags the root and calls invalidateAll. There are no variables
 * or observables, so after construction the only state is dirtyFlags: invalidateAll sets it to 0x1
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.PreviewTopBar;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public final class ProfilePreviewBinding extends PreviewLayoutBinding {
    /**
     * Seventeen ids take slots 1 to 17, with slot 0 kept for the root. The progress bar id comes
     * from a library's R class rather than the app's, so it matches whichever view carries that
     * id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.vp2AlbumPreview, 1);
        viewIdMap.put(R.id.previewTopBar, 2);
        viewIdMap.put(R.id.llIndicator, 3);
        viewIdMap.put(R.id.loading, 4);
        viewIdMap.put(R.id.mask, 5);
        viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 6);
        viewIdMap.put(R.id.clProfile, 7);
        viewIdMap.put(R.id.clUser, 8);
        viewIdMap.put(R.id.ivAvatar, 9);
        viewIdMap.put(R.id.tvUserName, 10);
        viewIdMap.put(R.id.clDesc, 11);
        viewIdMap.put(R.id.tvDesc, 12);
        viewIdMap.put(R.id.tvFold, 13);
        viewIdMap.put(R.id.ivDownload, 14);
        viewIdMap.put(R.id.clRemain, 15);
        viewIdMap.put(R.id.tvRemain, 16);
        viewIdMap.put(R.id.tvAdd, 17);
    }
    /**
     * Starts at 0, not -1. The private constructor's invalidateAll still sets it to 0x1. An
     * instance built through the field-by-field constructor alone reports nothing pending until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    /**
     * Only stores the given views: it does no scanning, tagging or invalidating, so the caller
     * must supply every view.
     */
    public ProfilePreviewBinding(Object bindingComponent, View root
          , ConstraintLayout clProfile
          , ConstraintLayout clUser
          , ConstraintLayout clDesc
          , ConstraintLayout clRemain
          , AppCompatImageView ivAvatar
          , AppCompatImageView ivDownload
          , LinearLayout llIndicator
          , ContentLoadingProgressBar loading
          , View mask
          , PreviewTopBar previewTopBar
          , RingProgressBar progressBar
          , TextView tvAdd
          , AppCompatTextView tvDesc
          , AppCompatTextView tvFold
          , TextView tvRemain
          , AppCompatTextView tvUserName
          , ViewPager2 vp2AlbumPreview
    ) {
        super(bindingComponent, root, clProfile, clUser, clDesc, clRemain, ivAvatar, ivDownload, llIndicator, loading, mask, previewTopBar, progressBar, tvAdd, tvDesc, tvFold, tvRemain, tvUserName, vp2AlbumPreview);
    }

    public ProfilePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private ProfilePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match both the slot viewIdMap assigns and the parameter position in the
        // field-by-field constructor. A type mismatch throws ClassCastException while the binding
        // is built.
        this(bindingComponent, root, (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[14], (LinearLayout) bindings[3],
                (ContentLoadingProgressBar) bindings[4], (View) bindings[5],
                (PreviewTopBar) bindings[2], (RingProgressBar) bindings[6], (TextView) bindings[17],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13],
                (TextView) bindings[16], (AppCompatTextView) bindings[10],
                (ViewPager2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging and invalidating run last, once every field is set through the chained
        // constructor.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because executeBindings only clears the flags, and any non-zero
            // value means pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
