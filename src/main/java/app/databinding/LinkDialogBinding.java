/*
 * Binds the link-detected dialog. Five slots are read through mapBindings: the root plus four id'd
 * views. The cancel and download text views go to the base class, and the other two views are cast
 * but not kept. The constructor then tags the root and requests a first rebind, which only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class LinkDialogBinding extends BaseLinkDialogBinding {


    /**
     * Id-to-slot table read by mapBindings; its values pick the indices cast in the private
     * constructor.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public LinkDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Five slots: slot 0 is the root and slots 1 to 4 come from the ids in viewIndexMap.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 5, null, viewIndexMap));
    }

    private LinkDialogBinding(DataBindingComponent bindingComponent, View _root, Object[] mapBindings) {

        // Slot 3 is the tvCancel view and slot 4 is the tvDownload view, matching the base
        // parameter order cancelText, downloadText.
        super(bindingComponent, _root, (TextView) mapBindings[3], (TextView) mapBindings[4]);

        // The ivLink and tvDesc views are cast into locals and not stored in fields.
        final androidx.appcompat.widget.AppCompatImageView ivLink = (androidx.appcompat.widget.AppCompatImageView) mapBindings[1];
        final android.widget.TextView tvDesc = (android.widget.TextView) mapBindings[2];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the dialog's root view.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        viewIndexMap.put(R.id.ivLink, 1);
        viewIndexMap.put(R.id.tvDesc, 2);
        viewIndexMap.put(R.id.tvCancel, 3);
        viewIndexMap.put(R.id.tvDownload, 4);
    }

    /**
     * The -1 is overwritten with 1 by the constructor's invalidateAll call.
     */
    public long dirtyFlags = -1;


    @Override
    public final boolean hasPendingBindings() {
        // Synchronized read, consistent with the synchronized writes; nonzero means a rebind is
        // pending.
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
            dirtyFlags = 1;
        }

        // Queues a rebind; executeBindings then runs only if hasPendingBindings still reports
        // dirty flags.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {

        // Nothing to evaluate, so the rebind just resets the flags to 0.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
