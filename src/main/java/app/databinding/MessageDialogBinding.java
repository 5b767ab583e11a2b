/*
 * Maps a message dialog with title, message and OK views onto the two fields of TextPairBinding
 * and keeps one dirty flag. mapBindings fills four slots, and the constructor passes tvMessage (2)
 * and tvOK (3) up. It then tags the root with this binding and schedules a first pass. With no
 * variables or observables, a pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class MessageDialogBinding extends TextPairBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tvTitle, 1);
    }
    static {
        viewIds.put(R.id.tvMessage, 2);
    }
    static {
        viewIds.put(R.id.tvOK, 3);
    }
    public long dirtyFlags;

    public MessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private MessageDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // tvTitle in slot 1 is mapped but not passed to the superclass.
        super(bindingComponent, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Any nonzero value means a pass is pending; invalidateAll below sets it to 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matches the writes in invalidateAll and executeBindings, so a flag set on
        // another thread is seen here.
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
            dirtyFlags = 1L;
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
