/*
 * Holds the nineteen views of the weekly discount dialog, each set once in the constructor, and
 * can inflate that layout by itself with the default binding component. The countdown is split
 * over three views for hours, minutes and seconds, and the old price and the current price are
 * separate views too. Passing 0 to the superclass means the layout tracks no observable fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the weekly discount dialog (vip_guide_weekly_dialog): the countdown, the feature lines,
 * the price block and the buy, close and policy views.
 */
public abstract class PremiumBaseBinding extends ViewDataBinding {
    /**
     * Two ConstraintLayout groups come first in the constructor: the discount block, then the
     * price block.
     */
    @NonNull
    public final ConstraintLayout discountLayout;

    @NonNull
    public final ConstraintLayout priceLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView featureAccountText;

    @NonNull
    public final TextView featureAdText;

    @NonNull
    public final TextView cancelTipText;

    @NonNull
    public final TextView buyButton;

    @NonNull
    public final TextView featureDownloadText;

    @NonNull
    public final TextView featureNoLoginText;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView ringtoneText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView subscriptionText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView wallpaperText;

    /**
     * After the root come nineteen views, sixteen of them TextView, so callers must keep this
     * exact order; swapping two TextView arguments compiles and binds the wrong view without
     * warning.
     */
    public PremiumBaseBinding(Object _bindingComponent, View _root, ConstraintLayout discountLayout, ConstraintLayout priceLayout, AppCompatImageView closeButton, TextView featureAccountText, TextView featureAdText, TextView cancelTipText, TextView buyButton, TextView featureDownloadText, TextView featureNoLoginText, TextView hourText, TextView minuteText, TextView oldPriceText, TextView priceText, TextView privacyText, TextView ringtoneText, TextView secondText, TextView subscriptionText, TextView termsText, TextView wallpaperText) {
        super(_bindingComponent, _root, 0);
        this.discountLayout = discountLayout;
        this.priceLayout = priceLayout;
        this.closeButton = closeButton;
        this.featureAccountText = featureAccountText;
        this.featureAdText = featureAdText;
        this.cancelTipText = cancelTipText;
        this.buyButton = buyButton;
        this.featureDownloadText = featureDownloadText;
        this.featureNoLoginText = featureNoLoginText;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.privacyText = privacyText;
        this.ringtoneText = ringtoneText;
        this.secondText = secondText;
        this.subscriptionText = subscriptionText;
        this.termsText = termsText;
        this.wallpaperText = wallpaperText;
    }

    @NonNull
    public static PremiumBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root gets no layout params from a
        // parent and the caller must add it to the dialog window itself.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.vip_guide_weekly_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
