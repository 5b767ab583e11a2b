/*
 * Maps the dialog layout into five slots, fills the five typed fields from them and tags the root
 * with this binding. The layout has no variables or observables, so invalidateAll, executeBindings
 * and hasPendingBindings only set, clear and read a pending-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ScrollContentBindingImpl extends ScrollContentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 4 plus the root in slot 0 give the count of 5 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivClose, 1);
        // This id comes from a library's R class rather than the app's, and the view found under
        // it becomes the scrollView field.
        viewIdMap.put(com.applovin.sdk.R.id.scrollView, 2);
        viewIdMap.put(R.id.ivImage, 3);
        viewIdMap.put(R.id.tvConfirm, 4);
    }

    /**
     * Starts at 0 and becomes 1 when the constructor ends with invalidateAll.
     */
    public long dirtyFlags;

    public ScrollContentBindingImpl(Object component, View view, AppCompatImageView close, AppCompatImageView image, LinearLayout buttonBar, NestedScrollView scrollView, TextView confirm) {
        super(component, view, close, image, buttonBar, scrollView, confirm);
    }

    public ScrollContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonBar receives slot 0, the root LinearLayout itself, so it and the root view are the
        // same object. The close, image, scroll view and confirm fields take slots 1, 3, 2 and 4.
        this(bindingComponent, root, (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[3], (LinearLayout) bindings[0],
                (NestedScrollView) bindings[2], (TextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding key lets it be found from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
