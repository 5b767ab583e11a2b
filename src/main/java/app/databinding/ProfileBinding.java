/*
 * Binds a profile item with a ConstraintLayout root, an image and a name text, passing them to
 * ItemCardBindingBase. One public constructor takes the three views directly. The other maps them
 * from a root view, then a private constructor picks slots and tags the root. Only the mapping
 * path marks the binding dirty and registers it on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ProfileBinding extends ItemCardBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Has no initializer, so it is 0 after construction through the view-taking constructor, and
     * hasPendingBindings then returns false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.viewProfileBg, 1);
        viewIdMap.put(R.id.flProfile, 2);
        viewIdMap.put(R.id.ivProfile, 3);
        viewIdMap.put(R.id.tvName, 4);
    }

    public ProfileBinding(@Nullable Object bindingComponent,
                          @NonNull View rootView,
                          @NonNull ConstraintLayout app,
                          @NonNull AppCompatImageView appBar,
                          @NonNull TextView guideBegin) {
        super(bindingComponent, rootView, app, appBar, guideBegin);
    }

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root and ids 1 to 4, but only slots 0, 3 and 4 are used;
        // viewProfileBg in slot 1 and flProfile in slot 2 are mapped and then dropped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
