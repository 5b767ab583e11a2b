package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding without variables. The single flag only tracks whether a first pass is pending.
 */
public final class PermissionBinding extends IconTextBinding2 {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public PermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Six slots: root at 0, then ivTop, ivClose, tvPermission, tvTips and tvAllow at 1 to 5,
        // as listed in sViewIds.
        Object[] views = ViewDataBinding.p(bindingComponent, rootView, 6, null, sViewIds);
        AppCompatImageView ivClose = (AppCompatImageView) views[2];
        AppCompatImageView ivTop = (AppCompatImageView) views[1];
        TextView tvAllow = (TextView) views[5];
        AppCompatTextView tvPermission = (AppCompatTextView) views[3];
        AppCompatTextView tvTips = (AppCompatTextView) views[4];
        // Only ivClose (slot 2) and tvAllow (slot 5) are passed on. Reordering the table requires
        // changing these indexes.
        super(bindingComponent, rootView, ivClose, tvAllow);

        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        s();
    }

    @Override
    public final boolean q(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void f() {
        // Nothing is bound, so the pass only resets the pending flag under the same lock l()
        // reads.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.ivTop, 1);
        sparseIntArray.put(R.id.ivClose, 2);
        sparseIntArray.put(R.id.tvPermission, 3);
        sparseIntArray.put(R.id.tvTips, 4);
        sparseIntArray.put(R.id.tvAllow, 5);
    }
}
