/*
 * Binds a saved-media collection screen under a root ConstraintLayout. It holds a heading, tips, a
 * step description and card, an empty-state image, a failure message, the media RecyclerView and a
 * click-area view. The two-argument constructor maps the tree with the static id table. A private
 * constructor then passes seven of the views to the parent class, tags the root and requests a
 * rebind. Its rebind hooks only manage a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class MyCollectionBinding extends CardListBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvMyCollection, 1);
        sViewIds.put(R.id.tvCollectionTips, 2);
        sViewIds.put(R.id.tvStepDesc, 3);
        sViewIds.put(R.id.cardMyCollectionStep, 4);
        sViewIds.put(R.id.ivEmptySavedMedia, 5);
        sViewIds.put(R.id.tvFailDesc, 6);
        sViewIds.put(R.id.rvMySavedMedia, 7);
        sViewIds.put(R.id.rvClickArea, 8);
    }

    public MyCollectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root and indices 1 to 8 for the table's ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private MyCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The click-area slot, index 8, is cast to plain View, so any view class there passes.
        // Each other slot must hold its cast class or a subclass, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (CardView) bindings[4], (ImageView) bindings[5],
                (View) bindings[8], (RecyclerView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[6], (TextView) bindings[3]);
        final TextView myCollection = (TextView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
