package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding with one mapped view, tvName at slot 1. Nothing is observed, and f() writes to no view.
 */
public final class ItemNameBinding extends TextBinding {
    @Nullable
    public static final SparseIntArray sViewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.tvName, 1);
    }

    public ItemNameBinding(@Nullable f_2 fVar, @NonNull View root) {
        // The constructor reads slots 0 and 1, hence the count 2.
        this(fVar, root, ViewDataBinding.p(fVar, root, 2, null, sViewIdToIndex));
    }

    // Receives the views mapped from the layout once.
    private ItemNameBinding(f_2 fVar, View root, Object[] bindings) {
        super(fVar, root, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Bit 1 is the only flag in use. l() reports it until f() clears it.
            this.dirtyFlags = 1;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
