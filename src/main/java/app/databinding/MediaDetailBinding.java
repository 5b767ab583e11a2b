/*
 * Binds a media detail layout of 28 mapped views that holds no variables. The two-argument
 * constructor has ViewDataBinding.mapBindings gather the views into a 29-slot array. The private
 * constructor casts chosen slots into the constructor that takes each view, which passes them on
 * to PhotoViewerBinding; it then clears slot 0's tag, stores the binding on the root and calls
 * invalidateAll(). From then on mDirtyFlags alone carries state: invalidateAll() sets it,
 * hasPendingBindings() tests it and executeBindings() clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.CustomCoordinatorLayout;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public final class MediaDetailBinding extends PhotoViewerBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Keys are view ids and values are slot indices 1 to 28; one id comes from
        // com.smaato.sdk.video.R rather than the app's R class.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.clContent, 1);
        viewIdMap.put(R.id.appBarLayout, 2);
        viewIdMap.put(R.id.llTop, 3);
        viewIdMap.put(R.id.ivBack, 4);
        viewIdMap.put(R.id.tvTitle, 5);
        viewIdMap.put(R.id.clPic, 6);
        viewIdMap.put(R.id.ivPic, 7);
        viewIdMap.put(R.id.ivLabel, 8);
        viewIdMap.put(R.id.ivCompleteLabel, 9);
        viewIdMap.put(R.id.mask, 10);
        viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 11);
        viewIdMap.put(R.id.ivDownloadAgain, 12);
        viewIdMap.put(R.id.ivRetry, 13);
        viewIdMap.put(R.id.llInfo, 14);
        viewIdMap.put(R.id.ivWallPaper, 15);
        viewIdMap.put(R.id.viewSpace1, 16);
        viewIdMap.put(R.id.ivPlay, 17);
        viewIdMap.put(R.id.lottieShare, 18);
        viewIdMap.put(R.id.ivCut, 19);
        viewIdMap.put(R.id.viewLine, 20);
        viewIdMap.put(R.id.space, 21);
        viewIdMap.put(R.id.ivTip, 22);
        viewIdMap.put(R.id.tvTip, 23);
        viewIdMap.put(R.id.clPostInfo, 24);
        viewIdMap.put(R.id.ivProfile, 25);
        viewIdMap.put(R.id.tvName, 26);
        viewIdMap.put(R.id.tvBulkDownload, 27);
        viewIdMap.put(R.id.flContent, 28);
    }

    public MediaDetailBinding(Object bindingComponent, View root, CustomCoordinatorLayout clContent,
            ConstraintLayout clPic, ConstraintLayout clPostInfo, FrameLayout flContent, RtlCompatImageView ivBack,
            AppCompatImageView ivCompleteLabel, ImageView ivCut, AppCompatImageView ivDownloadAgain,
            AppCompatImageView ivLabel, ShapeableImageView ivPic, AppCompatImageView ivPlay,
            ShapeableImageView ivProfile, AppCompatImageView ivRetry, AppCompatImageView ivTip,
            AppCompatImageView ivWallPaper, LinearLayout linearLayout, LottieAnimationView lottieShare, View mask,
            RingProgressBar progressBar, TextView tvBulkDownload, AppCompatTextView tvName, TextView textView,
            View view) {
        // Only forwards the views to PhotoViewerBinding; dirty-flag setup happens in the private
        // constructor after this returns.
        super(bindingComponent, root, clContent, clPic, clPostInfo, flContent, ivBack, ivCompleteLabel, ivCut,
                ivDownloadAgain, ivLabel, ivPic, ivPlay, ivProfile, ivRetry, ivTip, ivWallPaper, linearLayout,
                lottieShare, mask, progressBar, tvBulkDownload, tvName, textView, view);
    }

    public MediaDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view whose id is a key of
        // viewIdMap at the mapped index of a 29-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIdMap));
    }

    private MediaDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is one slot cast to the parameter's type, e.g. slot 1, the R.id.clContent
        // view, becomes clContent and slot 4, the R.id.ivBack view, becomes ivBack; a slot holding
        // another view type throws ClassCastException here.
        this(bindingComponent, root, (CustomCoordinatorLayout) bindings[1],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[24],
                (FrameLayout) bindings[28], (RtlCompatImageView) bindings[4],
                (AppCompatImageView) bindings[9], (ImageView) bindings[19],
                (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[8],
                (ShapeableImageView) bindings[7], (AppCompatImageView) bindings[17],
                (ShapeableImageView) bindings[25], (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[15],
                (LinearLayout) bindings[14], (LottieAnimationView) bindings[18],
                (View) bindings[10], (RingProgressBar) bindings[11], (TextView) bindings[26],
                (AppCompatTextView) bindings[23], (TextView) bindings[5], (View) bindings[16]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 0's tag was just cleared; storing this binding under R.id.dataBinding lets
        // DataBindingUtil.getBinding(root) return it.
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags has no initializer and starts at 0, so this call is what leaves a new
        // instance at 0x1 with a rebind requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Setting 0x1 also drops any other bit, and this happens under the lock before
        // requestRebind() runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags has no initializer and the constructor never calls invalidateAll(), so a new
     * instance holds 0 and this returns false until invalidateAll() runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears every bit, so hasPendingBindings() returns false again until the next
        // invalidateAll().
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
