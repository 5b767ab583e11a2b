/*
 * Maps the task row layout into twenty-four slots. Seventeen slots become typed fields through the
 * base constructor and six more are cast into locals, then the root is tagged with this binding.
 * The layout declares no variables or observable fields, so the dirty flag only records whether a
 * rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public final class PostItemBindingImpl extends PostItemBinding{

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots run from 1 to 23, with 0 reserved for the root, which is why mapBindings is asked
        // for 24 entries.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.contentIndicator, 1);
        viewIdMap.put(R.id.clPic, 2);
        viewIdMap.put(R.id.ivPic, 3);
        viewIdMap.put(R.id.ivLabel, 4);
        viewIdMap.put(R.id.ivPlay, 5);
        viewIdMap.put(R.id.mask, 6);
        // This id comes from a library's R class rather than the app's. The view found under it
        // fills slot 7, which becomes the progressRing field.
        viewIdMap.put(com.smaato.sdk.video.R.id.progressBar, 7);
        viewIdMap.put(R.id.ivDownloadAgain, 8);
        viewIdMap.put(R.id.ivRetry, 9);
        viewIdMap.put(R.id.clProfile, 10);
        viewIdMap.put(R.id.ivProfile, 11);
        viewIdMap.put(R.id.tvUsername, 12);
        viewIdMap.put(R.id.btnLeftBarrier, 13);
        viewIdMap.put(R.id.ivShare, 14);
        viewIdMap.put(R.id.ivExtract, 15);
        viewIdMap.put(R.id.viewTopShadow, 16);
        viewIdMap.put(R.id.viewBar, 17);
        viewIdMap.put(R.id.clBtnUp, 18);
        viewIdMap.put(R.id.spaceRight, 19);
        viewIdMap.put(R.id.ivBtnUp, 20);
        viewIdMap.put(R.id.sp_extract, 21);
        viewIdMap.put(R.id.flExtractTip, 22);
        viewIdMap.put(R.id.tvExtractTips, 23);
    }

    /**
     * Set to -1 by this initializer, then to 1 by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public PostItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 24, null, viewIdMap));
    }

    private PostItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots map to fields as follows: 18 (clBtnUp) to btnUpContainer, 10 to profileContainer,
        // 22 to extractTipFrame and 20 to btnUpIcon. Slots 8, 15 and 9 go to the download-again,
        // extract and retry buttons. Then 4 goes to labelImage, 3 to picture, 5 to playIcon, 11 to
        // profileImage, 14 to shareButton, 6 to mask, 7 to progressRing, 23 to extractTips and 12
        // to username. Slot 17 (viewBar) goes to topBar.
        super(component, root, (ConstraintLayout)bindings[18], (ConstraintLayout)bindings[10], (FrameLayout)bindings[22], (AppCompatImageView)bindings[20], (AppCompatImageView)bindings[8], (AppCompatImageView)bindings[15], (ImageView)bindings[4], (ShapeableImageView)bindings[3], (ImageView)bindings[5], (ShapeableImageView)bindings[11], (AppCompatImageView)bindings[9], (AppCompatImageView)bindings[14], (View)bindings[6], (RingProgressBar)bindings[7], (TextView)bindings[23], (TextView)bindings[12], (View)bindings[17]);
        // Each cast checks the view type the layout puts in that slot and throws
        // ClassCastException on a mismatch, so a layout change fails at construction.
        Barrier leftBarrier = (Barrier)bindings[13];
        ConstraintLayout picLayout = (ConstraintLayout)bindings[2];
        View contentIndicator = (View)bindings[1];
        Space extractSpace = (Space)bindings[21];
        Space rightSpace = (Space)bindings[19];
        View topShadow = (View)bindings[16];
        RelativeLayout rootLayout = (RelativeLayout)bindings[0];
        // Slot 0 is the root RelativeLayout; its tag is cleared. Storing this binding under the
        // dataBinding key lets it be found from the root view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, since no observable fields were registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
