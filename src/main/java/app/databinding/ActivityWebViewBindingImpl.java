/*
 * Keeps the page title in step with the view model's text LiveData. setViewModel and LiveData
 * changes raise bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears
 * those flags under the object's lock, re-registers the LiveData observer and copies the current
 * value into tvTitle. The constructor invalidates everything, so the first pass always sets the
 * title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.web.listeners.SharedStringViewModel;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding of activity_web_view. The title (tag binding_1) shows viewModel.text; the back button
 * and the web view are found by id.
 */
public final class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots of the bindings array. Slot 0 is the root and slot 1 the tagged
        // title, so the two views found by id take slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    // bit 0: viewModel.text changed, bit 1: viewModel set, bit 2: everything invalidated
    public long mDirtyFlags = -1L;

    public ActivityWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: one slot per view above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (WebView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvTitle.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(@Nullable SharedStringViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SharedStringViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.text, registered in executeBindings.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                // A text change only needs the title re-read, and executeBindings tests all three
                // bits together.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step matters when a change lands while
            // binding runs: it sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharedStringViewModel viewModel = mViewModel;
        String viewModelTextValue = null;
        // Any of the three bits re-binds the title. For example, setViewModel alone leaves flags
        // 0x2, and 0x2 & 0x7 = 2, so the branch runs.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> viewModelText = viewModel != null ? viewModel.getText() : null;
            // Points local field 0 at the current text LiveData and drops any observer on a
            // previous one. With a null model nothing is observed and the title gets null text.
            updateLiveDataRegistration(0, viewModelText);
            if (viewModelText != null) {
                viewModelTextValue = viewModelText.getValue();
            }
            this.tvTitle.setText(viewModelTextValue);
        }
    }
}
