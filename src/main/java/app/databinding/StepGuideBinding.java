/*
 * Holds a two-step guide layout that has a position label, a step text and an image for each step,
 * mapped into seven slots with the root at 0. No variables or LiveData are bound, so invalidateAll
 * and executeBindings only set and clear dirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class StepGuideBinding extends PlainBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        // Step one uses slots 1 to 3 and step two uses slots 4 to 6, each in the order position
        // label, step text, image.
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvPosition1, 1);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvStep1, 2);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivStep1, 3);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvPosition2, 4);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvStep2, 5);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivStep2, 6);
    }

    public long dirtyFlags = -1L;




    public StepGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 slots: the root at 0 plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private StepGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Unlike the other bindings here, the arguments go in the order root, 0, component,
        // matching how PlainBaseBinding's constructor is called.
        super(root, 0, bindingComponent);
        final android.widget.ImageView ivStep1 = (android.widget.ImageView) bindings[3];
        final android.widget.ImageView ivStep2 = (android.widget.ImageView) bindings[6];
        final android.widget.TextView tvPosition1 = (android.widget.TextView) bindings[1];
        final android.widget.TextView tvPosition2 = (android.widget.TextView) bindings[4];
        final androidx.appcompat.widget.AppCompatTextView tvStep1 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        final androidx.appcompat.widget.AppCompatTextView tvStep2 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // Tags the root with this binding under the dataBinding key so it can be retrieved from
        // the view.
        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // One bit is enough to make hasPendingBindings true until the next executeBindings
            // clears it.
            dirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
