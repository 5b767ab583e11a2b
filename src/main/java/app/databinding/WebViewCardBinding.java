/*
 * Binds a RelativeLayout holding a web view card. mapBindings fills four slots from three ids plus
 * the root, and the constructor casts the card, the web container and the close button. Nothing
 * from the array reaches the base constructor. Its own state is a dirty flag set to 0x1 by
 * invalidateAll() and cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.WebContainerLayout;

public final class WebViewCardBinding extends SimpleBaseBinding  {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long dirtyFlags = -1L;

    public WebViewCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, indexByViewId));
    }

    private WebViewCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Unlike the sibling bindings, this base constructor takes the root view, a 0 and the
        // component, and receives none of the mapped child views.
        super(view, 0, bindingComponent);
        // Views without a field in the base binding are still type-checked.
        ImageView closeButton = (ImageView) bindings[3];
        WebContainerLayout webContainer = (WebContainerLayout) bindings[2];
        CardView webViewCard = (CardView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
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
        // requestRebind() is called after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the flags change only through executeBindings() and
        // invalidateAll().
        return false;
    }

    static {
        indexByViewId.put(R.id.webViewCard, 1);
        indexByViewId.put(R.id.webContainerLayout, 2);
        indexByViewId.put(R.id.ivCloseWebView, 3);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without keeping the value.
        return true;
    }
}
