/*
 * Maps a login explanation dialog onto the three text fields of LoginMessageBindingBase and keeps
 * one dirty flag. mapBindings fills nine slots: the root at 0 plus the eight ids below. Only slots
 * 6, 8 and 1 are kept, as titleText, messageText and policyText. invalidateAll sets the flag and
 * requests a rebind, and executeBindings only clears it because no variables are declared.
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

public final class LoginMessageBinding extends LoginMessageBindingBase {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tvWhyLogin, 1);
    }
    static {
        viewIds.put(R.id.ivLoginPic, 2);
    }
    static {
        viewIds.put(R.id.tvMessage, 3);
    }
    static {
        viewIds.put(R.id.tvMessage1, 4);
    }
    static {
        viewIds.put(R.id.tvMessage2, 5);
    }
    static {
        viewIds.put(R.id.tvMessage3, 6);
    }
    static {
        viewIds.put(R.id.flLoginIns, 7);
    }
    static {
        viewIds.put(R.id.tvPrivacyPolicy, 8);
    }
    public long dirtyFlags;

    public LoginMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private LoginMessageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // titleText gets tvMessage3 (6), messageText gets tvPrivacyPolicy (8) and policyText gets
        // tvWhyLogin (1); the other mapped views are not kept.
        super(bindingComponent, view, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[1]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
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
        // Nothing is registered for observation, so no change is ever recorded.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
