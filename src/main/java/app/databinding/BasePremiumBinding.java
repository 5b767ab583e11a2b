/*
 * Holds the views of the premium dialog and inflates that layout with no parent. PremiumBinding2
 * supplies the ten views, partly under names that differ from their ids. The fields are set once
 * in the constructor and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class BasePremiumBinding extends ViewDataBinding {
    /**
     * Passed as the observable field count, so this binding watches nothing.
     */
    public static final int rootFlag = 0;

    @NonNull


    public final ConstraintLayout topLayout;

    @NonNull


    public final LinearLayout contentLayout;

    @NonNull


    public final AppCompatImageView closeImage;

    @NonNull


    public final LinearLayout descLayout;

    @NonNull


    public final RelativeLayout premiumLayout;

    @NonNull


    public final NestedScrollView scrollView;

    @NonNull


    public final TextView moreIssuesText;

    @NonNull


    public final TextView premiumDescText;

    @NonNull


    public final TextView getPremiumText;

    @NonNull


    public final TextView privacyPolicyText;

    /**
     * PremiumBinding2 passes, in order, the views from the clContent, flLoginIns, ivClose, root,
     * rlPremium, scrollView, tvGetNow, tvGetPremium, tvMoreIssues and tvPrivacyPolicy slots. The
     * casts require those views to have the declared types, or construction throws
     * ClassCastException.
     */
    public BasePremiumBinding(Object _bindingComponent, View _root, ConstraintLayout topLayout, LinearLayout contentLayout, AppCompatImageView closeImage, LinearLayout descLayout, RelativeLayout premiumLayout, NestedScrollView scrollView, TextView moreIssuesText, TextView premiumDescText, TextView getPremiumText, TextView privacyPolicyText) {
        super(_bindingComponent, _root, rootFlag);
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
        this.descLayout = descLayout;
        this.premiumLayout = premiumLayout;
        this.scrollView = scrollView;
        this.moreIssuesText = moreIssuesText;
        this.premiumDescText = premiumDescText;
        this.getPremiumText = getPremiumText;
        this.privacyPolicyText = privacyPolicyText;
    }

    @androidx.annotation.NonNull
    public static BasePremiumBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The result is the binding for the dialog layout; there is no parent, so nothing is
        // attached.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_vip_login, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
