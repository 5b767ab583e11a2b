/*
 * Maps the views of a header layout onto the fields of AccountCardBindingBase and tracks whether a
 * rebind is pending. The public constructor runs mapBindings over the root with the viewIds table.
 * The private constructor then casts the array slots to widget types and passes them up the chain.
 * A single dirty flag is set by invalidateAll and cleared by executeBindings, both under the
 * instance lock; with no variables or observed fields, a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class AccountCardBinding extends AccountCardBindingBase {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each entry pairs a view id with its slot in the array that mapBindings fills; slot 0 is
        // kept for the root, so these twelve ids plus the root give the array size of 13 used
        // below.
        viewIds.put(R.id.clNoLogin, 1);
    }
    static {
        viewIds.put(R.id.ivDefault, 2);
    }
    static {
        viewIds.put(R.id.clHasLogin, 3);
    }
    static {
        viewIds.put(R.id.ivProfile, 4);
    }
    static {
        viewIds.put(R.id.tvUserName, 5);
    }
    static {
        viewIds.put(R.id.tvSwitchAccount, 6);
    }
    static {
        viewIds.put(R.id.loginBarrier, 7);
    }
    static {
        viewIds.put(R.id.clPremium, 8);
    }
    static {
        viewIds.put(R.id.ivPremium, 9);
    }
    static {
        viewIds.put(R.id.tvGetPremium, 10);
    }
    static {
        viewIds.put(R.id.tvPremiumDesc, 11);
    }
    static {
        viewIds.put(R.id.ivArrowRight, 12);
    }
    /**
     * Starts at 0; invalidateAll sets it to 1 and executeBindings sets it back to 0, so any
     * nonzero value means a rebind is pending.
     */
    public long dirtyFlags;

    public AccountCardBinding(Object obj, View view, ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, constraintLayout, linearLayout, constraintLayout2, constraintLayout3, appCompatImageView, appCompatImageView2, textView, textView2, textView3);
    }

    public AccountCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private AccountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken by index: noLoginLayout gets clNoLogin (1), profileRow the root (0),
        // hasLoginLayout clHasLogin (3), premiumLayout clPremium (8), defaultAvatar ivPremium (9),
        // profileAvatar ivProfile (4), userNameText tvGetPremium (10), switchAccountText
        // tvPremiumDesc (11) and premiumDescText tvUserName (5).
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (LinearLayout) bindings[0],
                (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks for it later.
        root.setTag(R.id.dataBinding, this);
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist to store, so the id and value are ignored and true is returned for
        // every id.
        return true;
    }
}
