/*
 * Binds a video info layout that holds no variables to LargeDetailBinding's view fields. The
 * public constructor has mapBindings gather 35 mapped views into a 36-slot array. The private one
 * casts 26 of the slots into the parent constructor, clears slot 0's tag, stores the binding on
 * the root and calls invalidateAll(). mDirtyFlags then records pending work: invalidateAll() sets
 * it, hasPendingBindings() tests it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class VideoInfoBinding extends LargeDetailBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Values run from 1 to 35; one id is taken from com.smaato.sdk.video.R instead of the
        // app's R class.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.llIndicator, 1);
        viewIdMap.put(R.id.tvIndicator, 2);
        viewIdMap.put(R.id.clTips, 3);
        viewIdMap.put(R.id.ivTipDown, 4);
        viewIdMap.put(R.id.clProfile, 5);
        viewIdMap.put(R.id.clUser, 6);
        viewIdMap.put(R.id.ivAvatar, 7);
        viewIdMap.put(R.id.tvUserName, 8);
        viewIdMap.put(R.id.scrollDesc, 9);
        viewIdMap.put(R.id.tvDesc, 10);
        viewIdMap.put(R.id.clOtherInfo, 11);
        viewIdMap.put(R.id.clStar, 12);
        viewIdMap.put(R.id.ivStar, 13);
        viewIdMap.put(R.id.tvStar, 14);
        viewIdMap.put(R.id.tvAction, 15);
        viewIdMap.put(R.id.clVideoInfo, 16);
        viewIdMap.put(R.id.timeBar, 17);
        viewIdMap.put(R.id.llTime, 18);
        viewIdMap.put(R.id.tvProgress, 19);
        viewIdMap.put(R.id.tvDuration, 20);
        viewIdMap.put(R.id.ivMore, 21);
        viewIdMap.put(R.id.valbeFen, 22);
        viewIdMap.put(R.id.ivShare, 23);
        viewIdMap.put(R.id.ivMediaAction, 24);
        viewIdMap.put(R.id.ivWallPaper, 25);
        viewIdMap.put(R.id.rlDownloadBtn, 26);
        viewIdMap.put(R.id.ivDownloadNormal, 27);
        viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 28);
        viewIdMap.put(R.id.clWallPaperTips, 29);
        viewIdMap.put(R.id.tvWallPaperTip, 30);
        viewIdMap.put(R.id.ivWallPaperTipRight, 31);
        viewIdMap.put(R.id.clMediaTips, 32);
        viewIdMap.put(R.id.tvMediaTip, 33);
        viewIdMap.put(R.id.ivMediaTip, 34);
        viewIdMap.put(R.id.ivPlay, 35);
    }

    public VideoInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is a key of viewIdMap
        // at its mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, viewIdMap));
    }
    private VideoInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 32, the
        // R.id.clMediaTips view, comes first and slot 1, the R.id.llIndicator view, is the
        // LinearLayout; a slot holding another view type throws ClassCastException.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (selnevia.instagram.video.downloader.photo.view.view.RingProgressBar) bindings[28]
            , (selnevia.instagram.video.downloader.photo.view.view.DownloadButton) bindings[26]
            , (selnevia.instagram.video.downloader.photo.view.view.MaxHeightNestedScrollView) bindings[9]
            , (selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 0's tag was just cleared; storing this binding under R.id.dataBinding lets
        // DataBindingUtil.getBinding(root) return it.
        root.setTag(R.id.dataBinding, this);
        // The all-ones initializer of mDirtyFlags ran when super() returned; this call sets 0x1
        // and requests a rebind, so a new binding reports pending work until executeBindings().
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit, not just 0x1, so any earlier value, including the initial
                // all-ones, is replaced.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock invalidateAll() and executeBindings() write with, so a flag set
        // on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observed field requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No values are written to views; clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
