/*
 * Binds a ConstraintLayout page frame with a top bar, site text, a progress bar and a content
 * frame. mapBindings fills five slots from four ids plus the root. Only the site text in slot 2
 * reaches the base class, as webSiteText, and the other three views are cast only. Its own state
 * is a dirty flag that invalidateAll() sets to 0x1 and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

public final class WebProgressBinding extends WebSiteTextBinding {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Nonzero from construction until the first executeBindings().
     */
    public long dirtyFlags = -1L;

    public WebProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, indexByViewId));
    }

    private WebProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is tvWebSite; topBar, progressBar and flMain occupy slots 1, 3 and 4.
        super(bindingComponent, view, ((TextView) bindings[2]));
        // Views without a field in the base binding are still type-checked.
        FrameLayout mainFrame = (FrameLayout) bindings[4];
        WebProgressBar progressBar = (WebProgressBar) bindings[3];
        RelativeLayout topBar = (RelativeLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind() runs after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        indexByViewId.put(R.id.topBar, 1);
        indexByViewId.put(R.id.tvWebSite, 2);
        // This id comes from another package's R class, so mapBindings puts the progress bar in
        // slot 3 only if the layout uses that same id value.
        indexByViewId.put(com.smaato.sdk.video.R.id.progressBar, 3);
        indexByViewId.put(R.id.flMain, 4);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
