/*
 * Maps the web view screen's root, main frame, close and question icons, question row, progress
 * bar and two texts onto WebViewBindingBase fields. The public constructor runs mapBindings with
 * ten slots: the root at 0 and the nine ids below. The private constructor casts each slot and
 * hands it to the field constructor. One dirty flag guarded by the instance lock is the only
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

/**
 * Binding for the web view screen. It declares no variables, so executeBindings only clears the
 * dirty flag and onFieldChange always returns false.
 */
public final class WebViewBinding extends WebViewBindingBase {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots follow this table; slot 0 is reserved for the root.
        viewIds.put(R.id.ivCloseWebView, 1);
    }
    static {
        viewIds.put(R.id.llQuestion, 2);
    }
    static {
        viewIds.put(R.id.ivQuestion, 3);
    }
    static {
        viewIds.put(R.id.tvQuestion, 4);
    }
    static {
        viewIds.put(R.id.webViewCard, 5);
    }
    static {
        viewIds.put(R.id.topBar, 6);
    }
    static {
        viewIds.put(R.id.tvWebSite, 7);
    }
    static {
        // The id comes from another package's R class, so slot 8 is filled only where the layout's
        // progress bar carries this id.
        viewIds.put(com.smaato.sdk.video.R.id.progressBar, 8);
    }
    static {
        viewIds.put(R.id.flMain, 9);
    }
    /**
     * Not initialized here, so it starts at 0 and becomes 1 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags;

    public WebViewBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, WebProgressBar webProgressBar, TextView textView, TextView textView2) {
        super(obj, view, constraintLayout, frameLayout, appCompatImageView, appCompatImageView2, linearLayout, webProgressBar, textView, textView2);
    }

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (0) becomes rootLayout, 9 mainFrame, 1 closeIcon, 3 questionIcon, 2
        // questionLayout, 8 progressBar, 4 questionText and 7 websiteText; slots 5 and 6
        // (webViewCard, topBar) are mapped but not kept.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[9],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3],
                (LinearLayout) bindings[2], (WebProgressBar) bindings[8], (TextView) bindings[4],
                (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this object for the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and posts the first pass, which changes no view.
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
            // Read under the same lock that guards the writes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
