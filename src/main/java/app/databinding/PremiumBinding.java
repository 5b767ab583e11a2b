/*
 * Holds the views of a premium offer layout. The constructor maps 31 slots from the inflated view,
 * the root at 0 and 30 ids from viewIndexMap, and passes 19 of them to PremiumBaseBinding. The
 * binding has no variables and no observed data, and invalidateAll and executeBindings only set
 * and clear dirtyFlags. Every view is therefore filled by code outside this class.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class PremiumBinding extends PremiumBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIndexMap;
    static {
        // Slots 1 to 30 each belong to one view id. The constructor's casts index the bindings
        // array by these same numbers, so changing a slot here means changing the matching cast.
        viewIndexMap = (new android.util.SparseIntArray());
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.clRemainTime, 1);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llRemainTip, 2);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvLimitOffer, 3);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvHour, 4);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvMinute, 5);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvSecond, 6);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llNoAd, 7);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvAd, 8);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llBulkDownload, 9);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvDownload, 10);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llWallpaper, 11);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvWallpaper, 12);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llRingtone, 13);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvRingtone, 14);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llAccount, 15);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvAccount, 16);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.llDownloadReelPost, 17);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvDownloadReelPost, 18);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.clSellPrice, 19);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvExperience, 20);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.clPrice, 21);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvWeekly, 22);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvOriginPrice, 23);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvPrice, 24);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvCancelTip, 25);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvConfirm, 26);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvTermsOfUse, 27);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvPrivacyPolicy, 28);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.tvSubscriptionDesc, 29);
        viewIndexMap.put(selnevia.instagram.video.downloader.photo.ig.R.id.ivClose, 30);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings.
     */
    public long dirtyFlags = -1L;




    public PremiumBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 31 is one more than the highest slot, 30, which belongs to ivClose.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, viewIndexMap));
    }

    private PremiumBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order must follow the PremiumBaseBinding constructor parameters. Each cast
        // assumes the layout has that view type at that slot, otherwise inflation throws
        // ClassCastException.
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[21],
                (androidx.appcompat.widget.AppCompatImageView) bindings[30],
                (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[12]);
        final androidx.constraintlayout.widget.ConstraintLayout clPrice = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        final androidx.constraintlayout.widget.ConstraintLayout clRemainTime = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        final android.widget.LinearLayout llAccount = (android.widget.LinearLayout) bindings[15];
        final android.widget.LinearLayout llBulkDownload = (android.widget.LinearLayout) bindings[9];
        final android.widget.LinearLayout llDownloadReelPost = (android.widget.LinearLayout) bindings[17];
        final android.widget.LinearLayout llNoAd = (android.widget.LinearLayout) bindings[7];
        final android.widget.LinearLayout llRemainTip = (android.widget.LinearLayout) bindings[2];
        final android.widget.LinearLayout llRingtone = (android.widget.LinearLayout) bindings[13];
        final android.widget.LinearLayout llWallpaper = (android.widget.LinearLayout) bindings[11];
        final android.widget.TextView tvExperience = (android.widget.TextView) bindings[20];
        final android.widget.TextView tvLimitOffer = (android.widget.TextView) bindings[3];
        final android.widget.TextView tvWeekly = (android.widget.TextView) bindings[22];



        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root under the dataBinding tag key so it can be retrieved
        // from the view.
        root.setTag(selnevia.instagram.video.downloader.photo.ig.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            // One bit is enough because there are no bound values. requestRebind then schedules an
            // executeBindings that just clears it.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this returns false and never triggers a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this step consistent with hasPendingBindings when the
            // two run on different threads.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, as there are no variables to set.
        return true;
    }
}
