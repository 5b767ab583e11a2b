/*
 * Holds the fourteen views of the festival discount dialog, each set once in the constructor, and
 * can inflate that layout by itself with the default binding component. The countdown is split
 * over mHour, mMinute and mSecond, and the old and new yearly prices are separate views. Passing 0
 * to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the festival discount dialog (vip_guide_festival_dialog): the countdown, the discount
 * rate, the old and new yearly price, and the subscribe, close and policy views.
 */
public abstract class SubscriptionBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mDiscountGroup;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final TextView tvCancelTip;

    @NonNull
    public final TextView btnSubscribeYear;

    /**
     * Typed AppCompatTextView, unlike the other text views, so a plain TextView passed in this
     * position would not compile.
     */
    @NonNull
    public final AppCompatTextView mDiscountRate;

    @NonNull
    public final TextView mTextAfterLimit;

    @NonNull
    public final TextView mHour;

    @NonNull
    public final TextView mMinute;

    @NonNull
    public final TextView mOldPrice;

    @NonNull
    public final TextView mNewPrice;

    @NonNull
    public final TextView mPrivacyPolicy;

    @NonNull
    public final TextView mSecond;

    @NonNull
    public final TextView mSubscribeTip;

    @NonNull
    public final TextView mTermsOfUse;

    /**
     * Eleven of the parameters are TextView and must keep this order, with mSecond coming after
     * mPrivacyPolicy rather than after mMinute; swapping two compiles but binds the wrong view.
     */
    public SubscriptionBaseBinding(Object _bindingComponent, View _root, ConstraintLayout mDiscountGroup, AppCompatImageView btnClose, TextView tvCancelTip, TextView btnSubscribeYear, AppCompatTextView mDiscountRate, TextView mTextAfterLimit, TextView mHour, TextView mMinute, TextView mOldPrice, TextView mNewPrice, TextView mPrivacyPolicy, TextView mSecond, TextView mSubscribeTip, TextView mTermsOfUse) {
        super(_bindingComponent, _root, 0);
        this.mDiscountGroup = mDiscountGroup;
        this.btnClose = btnClose;
        this.tvCancelTip = tvCancelTip;
        this.btnSubscribeYear = btnSubscribeYear;
        this.mDiscountRate = mDiscountRate;
        this.mTextAfterLimit = mTextAfterLimit;
        this.mHour = mHour;
        this.mMinute = mMinute;
        this.mOldPrice = mOldPrice;
        this.mNewPrice = mNewPrice;
        this.mPrivacyPolicy = mPrivacyPolicy;
        this.mSecond = mSecond;
        this.mSubscribeTip = mSubscribeTip;
        this.mTermsOfUse = mTermsOfUse;
    }

    @NonNull
    public static SubscriptionBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to the dialog
        // itself.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.vip_guide_festival_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
