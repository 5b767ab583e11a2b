/*
 * Maps a progress screen's counters, status text and start, pause and exit buttons onto
 * ActivityTestParseBinding fields by slot index. mapBindings sizes its array at 11: the ten ids
 * below plus the root at slot 0. The private constructor casts each slot before passing it up. One
 * dirty flag is raised by invalidateAll and cleared by executeBindings, and with no variables a
 * pass updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class DownloadProgressBinding extends ActivityTestParseBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tvNum, 1);
    }
    static {
        viewIds.put(R.id.tvCompleteNum, 2);
    }
    static {
        viewIds.put(R.id.tvSuccessNum, 3);
    }
    static {
        viewIds.put(R.id.tvFailedNum, 4);
    }
    static {
        viewIds.put(R.id.tvRate, 5);
    }
    static {
        viewIds.put(R.id.tvTime, 6);
    }
    static {
        viewIds.put(R.id.tvParseStatus, 7);
    }
    static {
        viewIds.put(R.id.btnStart, 8);
    }
    static {
        viewIds.put(R.id.btnPause, 9);
    }
    static {
        viewIds.put(R.id.btnExit, 10);
    }
    public long dirtyFlags;

    public DownloadProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    private DownloadProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in this order: btnExit (10), btnPause (9) and btnStart (8), then
        // tvCompleteNum (2), tvFailedNum (4), tvNum (1), tvParseStatus (7), tvRate (5),
        // tvSuccessNum (3) and tvTime (6).
        super(bindingComponent, view, (Button) bindings[10], (Button) bindings[9], (Button) bindings[8],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[7],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6]);
        // -1 sets every bit; invalidateAll below narrows it to 1, which is still nonzero, so a
        // pass stays pending.
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation, so there is no change to record and false is
        // returned.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
