package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ExtractTipsBinding extends BaseBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivExtractTriangle, 1);
        viewIdMap.put(R.id.clExtractTips, 2);
        viewIdMap.put(R.id.tvDesc, 3);
    }

    public ExtractTipsBinding(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        // 4 is the highest index in viewIdMap, 3, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, viewIdMap));
    }
    private ExtractTipsBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 0 must be a ConstraintLayout or the cast above throws; its plain tag is cleared
        // while this binding is kept under the separate R.id.dataBinding key.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones start value of mDirtyFlags with 0x1, since field initializers have
        // already run by now.
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
