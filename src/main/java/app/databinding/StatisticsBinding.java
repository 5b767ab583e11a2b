/*
 * Binds a statistics screen laid out in a NestedScrollView. It holds a back icon, a card, two
 * icons, completed and downloading counts, speed, online time and data use, a message, exit and
 * cancel actions, and an ad container. The two-argument constructor maps 15 ids with the static
 * table. A private constructor then passes 11 of those views to the parent class in its parameter
 * order, tags the root and requests a rebind. The rebind hooks only track a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class StatisticsBinding extends VideoCardBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivBack, 1);
        sViewIds.put(R.id.cvStatistics, 2);
        sViewIds.put(R.id.ivIconTop, 3);
        sViewIds.put(R.id.ivIcon, 4);
        sViewIds.put(R.id.tvCompleteCount, 5);
        sViewIds.put(R.id.tvDownloadingCount, 6);
        sViewIds.put(R.id.viewLine, 7);
        sViewIds.put(R.id.tvSpeed, 8);
        sViewIds.put(R.id.tvOnlineTime, 9);
        sViewIds.put(R.id.tvUseData, 10);
        sViewIds.put(R.id.tvMessage, 11);
        sViewIds.put(R.id.line, 12);
        sViewIds.put(R.id.tvExit, 13);
        sViewIds.put(R.id.tvCancel, 14);
        sViewIds.put(R.id.adContainer, 15);
    }

    public StatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root NestedScrollView at index 0 and the table's ids at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIds));
    }

    private StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: the ad container comes first from index 15, then
        // the card from 2, the back icon from 1 and the main icon from 4.
        super(bindingComponent, root, (FrameLayout) bindings[15], (CardView) bindings[2],
                (ImageView) bindings[1], (ShapeableImageView) bindings[4],
                (AppCompatTextView) bindings[14], (TextView) bindings[5], (TextView) bindings[6], 
                (AppCompatTextView) bindings[13], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10]);
        // Slots 3, 7, 11 and 12 are cast here rather than in the parent call. A view of another
        // type at any of them makes construction throw ClassCastException.
        final ImageView ivIconTop = (ImageView) bindings[3];
        final View line = (View) bindings[12];
        final AppCompatTextView tvMessage = (AppCompatTextView) bindings[11];
        final View viewLine = (View) bindings[7];

        ((NestedScrollView) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
