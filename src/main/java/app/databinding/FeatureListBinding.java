/*
 * Looks up thirty views by id and keeps none of them, so the binding's only state is mDirtyFlags.
 * The public constructor has mapBindings fill a 31-slot array from viewIdMap, with the root
 * ConstraintLayout at slot 0. The private constructor reads the slots into locals, clears the
 * root's tag, registers the binding on the view and marks it dirty. invalidateAll, executeBindings
 * and hasPendingBindings share mDirtyFlags, and each takes the binding's own lock to touch it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class FeatureListBinding extends BaseDataBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll() in the constructor then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.llRemainTime, 1);
        viewIdMap.put(R.id.tvHour, 2);
        viewIdMap.put(R.id.tvMinute, 3);
        viewIdMap.put(R.id.tvSecond, 4);
        viewIdMap.put(R.id.tvDiscount, 5);
        viewIdMap.put(R.id.llNoAd, 6);
        viewIdMap.put(R.id.tvAd, 7);
        viewIdMap.put(R.id.llBulkDownload, 8);
        viewIdMap.put(R.id.tvDownload, 9);
        viewIdMap.put(R.id.llWallpaper, 10);
        viewIdMap.put(R.id.tvWallpaper, 11);
        viewIdMap.put(R.id.llRingtone, 12);
        viewIdMap.put(R.id.tvRingtone, 13);
        viewIdMap.put(R.id.llAccount, 14);
        viewIdMap.put(R.id.text_member_feature_account, 15);
        viewIdMap.put(R.id.llDownloadReelPost, 16);
        viewIdMap.put(R.id.clSellPrice, 17);
        viewIdMap.put(R.id.tvExperience, 18);
        viewIdMap.put(R.id.clPrice, 19);
        viewIdMap.put(R.id.tvFirstYear, 20);
        viewIdMap.put(R.id.llBestOffer, 21);
        viewIdMap.put(R.id.tvPrice, 22);
        viewIdMap.put(R.id.tvOriginPrice, 23);
        viewIdMap.put(R.id.tvEquals, 24);
        viewIdMap.put(R.id.tvCancelTip, 25);
        viewIdMap.put(R.id.tvConfirm, 26);
        viewIdMap.put(R.id.tvTermsOfUse, 27);
        viewIdMap.put(R.id.tvPrivacyPolicy, 28);
        viewIdMap.put(R.id.tvSubscriptionDesc, 29);
        viewIdMap.put(R.id.ivClose, 30);
    }

    public FeatureListBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 31 is one past the highest slot in viewIdMap, 30 (ivClose).
        this(component, view, ViewDataBinding.mapBindings(component, view, 31, null, viewIdMap));
    }

    private FeatureListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass gets no views here, only the view, 0 and the component, in that order.
        super(view, 0, component);
        // Views bound by id but not kept as fields
        ConstraintLayout priceLayout = (ConstraintLayout) bindings[19];
        ConstraintLayout sellPriceLayout = (ConstraintLayout) bindings[17];
        AppCompatImageView closeImage = (AppCompatImageView) bindings[30];
        LinearLayout accountLayout = (LinearLayout) bindings[14];
        LinearLayout bestOfferLayout = (LinearLayout) bindings[21];
        LinearLayout bulkDownloadLayout = (LinearLayout) bindings[8];
        LinearLayout reelPostLayout = (LinearLayout) bindings[16];
        LinearLayout noAdLayout = (LinearLayout) bindings[6];
        LinearLayout remainTimeLayout = (LinearLayout) bindings[1];
        LinearLayout ringtoneLayout = (LinearLayout) bindings[12];
        LinearLayout wallpaperLayout = (LinearLayout) bindings[10];
        TextView accountText = (TextView) bindings[15];
        TextView adText = (TextView) bindings[7];
        TextView cancelTipText = (TextView) bindings[25];
        TextView confirmText = (TextView) bindings[26];
        AppCompatTextView discountText = (AppCompatTextView) bindings[5];
        TextView downloadText = (TextView) bindings[9];
        TextView equalsText = (TextView) bindings[24];
        TextView experienceText = (TextView) bindings[18];
        TextView firstYearText = (TextView) bindings[20];
        TextView hourText = (TextView) bindings[2];
        TextView minuteText = (TextView) bindings[3];
        TextView originPriceText = (TextView) bindings[23];
        TextView priceText = (TextView) bindings[22];
        TextView privacyPolicyText = (TextView) bindings[28];
        TextView ringtoneText = (TextView) bindings[13];
        TextView secondText = (TextView) bindings[4];
        TextView subscriptionDescText = (TextView) bindings[29];
        TextView termsOfUseText = (TextView) bindings[27];
        TextView wallpaperText = (TextView) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under R.id.dataBinding so data binding can find it again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 1 and requests a rebind, which brings it back to 0 through
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are updated, so clearing the flag is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit this class sets, and hasPendingBindings treats any nonzero
            // value as pending.
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released, so scheduling does not hold the binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings and invalidateAll take for their
            // writes.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so setting a variable never changes the
        // views.
        return true;
    }
}
