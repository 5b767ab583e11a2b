/*
 * Connects the feedback page layout to LayoutNpsFeedbackBinding with no bound data. The
 * constructor maps the root and four views into a five-slot array, hands them up in the base
 * constructor's order and registers itself on the root. The binding methods only set or clear one
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding of layout_nps_feedback. No variables are bound; the views are found by id.
 */
public final class LayoutNpsFeedbackBindingImpl extends LayoutNpsFeedbackBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and the title, text input, submit button and note input take slots 1
        // to 4 in that order.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.feedbackInput, 2);
        sViewsWithIds.put(R.id.submitButton, 3);
        sViewsWithIds.put(R.id.noteInput, 4);
    }

    public long mDirtyFlags = -1L;

    public LayoutNpsFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutNpsFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants the text input, button, title and note input, so the slots
        // are passed as 2, 3, 1, 4. The base also copies the text input into voteInput.
        super(bindingComponent, root
                , (EditText) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (EditText) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted, and nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // A pass only clears the flags, so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
