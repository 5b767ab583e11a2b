/*
 * Binds the preview layout to AbstractPreviewBinding's view fields. The public constructor gathers
 * the views into a six-slot array with mapBindings. The private one casts five slots into the
 * parent constructor, clears slot 0's tag, stores the binding on the root and marks it dirty.
 * After that, mDirtyFlags is set, tested and cleared under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public final class PreviewBinding extends AbstractPreviewBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Ids map to slots 1 to 5, which with slot 0 fill the six slots mapBindings is asked for.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.preview_photo, 1);
        viewIdMap.put(R.id.preview_video, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.photos_preview_cv, 4);
        viewIdMap.put(R.id.set_button_cv, 5);
    }

    public PreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private PreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent's parameters out of index order: slot 3 to backButton, 4 to
        // photosPreview, 1 to previewPhoto, 2 to previewVideo and 5 to setButton.
        super(bindingComponent, root
            , (RtlCompatImageView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The all-ones initializer of mDirtyFlags has already run after super() returned; this
        // call replaces it with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, not 0x1; hasPendingBindings() only checks for non-zero, so either bit
                // marks the binding dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void configure() {
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
