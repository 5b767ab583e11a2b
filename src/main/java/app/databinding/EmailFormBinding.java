/*
 * Binds the email form layout. The constructor maps the inflated tree into a five-slot array,
 * hands four views to EmailFormBaseBinding, registers itself on the root view and marks a rebind
 * pending. No variables or observable fields are bound, so the other methods only move dirtyFlags
 * between 1 (pending) and 0 (done).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class EmailFormBinding extends EmailFormBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // This gives each id its slot in the array built by mapBindings; slot 0 is kept for the
        // root, so numbering starts at 1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.etDetail, 1);
        viewIdMap.put(R.id.etEmail, 2);
        viewIdMap.put(R.id.btnSubmit, 3);
        viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 4);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 1 before
     * construction ends, and within this class only 1 and 0 are written after that.
     */
    public long dirtyFlags = -1L;

    public EmailFormBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 5 is the array size: the root plus the four mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    private EmailFormBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The super arguments follow the alphabetical order of the id names (btnSubmit, etDetail,
        // etEmail, progressBar), not the slot order 3, 1, 2 and 4.
        super(dataBindingComponent, view,
                (Button) bindings[3],
                (EditText) bindings[1],
                (EditText) bindings[2],
                (ContentLoadingProgressBar) bindings[4]);
        ((FrameLayout) bindings[0]).setTag(null);
        // This stores the binding under R.id.dataBinding, where DataBindingUtil looks to return
        // the existing binding for this root.
        view.setTag(R.id.dataBinding, this);
        // Until executeBindings runs, hasPendingBindings reports true.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
