/*
 * Binds the premium dialog. The two-argument constructor asks mapBindings for thirteen slots, and
 * the private constructor casts ten of them into BasePremiumBinding's fields. It then tags the
 * root and requests a first rebind. The public twelve-argument constructor only sets the fields:
 * it neither tags the root nor calls invalidateAll, so a binding built that way starts with
 * dirtyFlags at 0. There are no variables or observables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class PremiumBinding2 extends BasePremiumBinding {


    /**
     * Id-to-slot table; slot 0 is the root and ids 1 to 12 are listed below.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Only forwards the views to the base class; no tagging or rebind request happens here.
     */
    public PremiumBinding2(Object bindingComponent, View _root, ConstraintLayout topLayout, LinearLayout contentLayout, AppCompatImageView closeImage, LinearLayout descLayout, RelativeLayout premiumLayout, NestedScrollView scrollView, TextView moreIssuesText, TextView premiumDescText, TextView getPremiumText, TextView privacyPolicyText) {
        super(bindingComponent, _root, topLayout, contentLayout, closeImage, descLayout, premiumLayout, scrollView, moreIssuesText, premiumDescText, getPremiumText, privacyPolicyText);
    }

    public PremiumBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids in viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexMap));
    }

    private PremiumBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: topLayout gets slot 4 (clContent), contentLayout slot 7 (flLoginIns),
        // closeImage slot 2, descLayout slot 0 (the root), premiumLayout slot 8, scrollView slot
        // 3, moreIssuesText slot 11 (tvGetNow), premiumDescText slot 9 (tvGetPremium),
        // getPremiumText slot 6 (tvMoreIssues) and privacyPolicyText slot 12.
        this(bindingComponent, root, (ConstraintLayout) bindings[4], (LinearLayout) bindings[7],
                (AppCompatImageView) bindings[2], (LinearLayout) bindings[0],
                (RelativeLayout) bindings[8], (NestedScrollView) bindings[3],
                (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[6],
                (TextView) bindings[12]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging and invalidation happen only on this mapBindings path, after the field-setting
        // constructor has returned.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexMap.put(R.id.clTop, 1);
        viewIndexMap.put(R.id.ivClose, 2);
        // This id is read from another package's R class rather than the app's.
        viewIndexMap.put(com.applovin.sdk.R.id.scrollView, 3);
        viewIndexMap.put(R.id.clContent, 4);
        viewIndexMap.put(R.id.clDesc, 5);
        viewIndexMap.put(R.id.tvMoreIssues, 6);
        viewIndexMap.put(R.id.flLoginIns, 7);
        viewIndexMap.put(R.id.rlPremium, 8);
        viewIndexMap.put(R.id.tvGetPremium, 9);
        viewIndexMap.put(R.id.tvPremiumDesc, 10);
        viewIndexMap.put(R.id.tvGetNow, 11);
        viewIndexMap.put(R.id.tvPrivacyPolicy, 12);
    }

    /**
     * No initializer, so it is 0 until invalidateAll sets it to 1 on the mapBindings path.
     */
    public long dirtyFlags;


    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the lock the writers use; nonzero means a rebind is due.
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

        // Schedules executePendingBindings for this binding.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {

        // Clearing the flag is the entire rebind, since nothing is bound.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none.
        return true;
    }
}
