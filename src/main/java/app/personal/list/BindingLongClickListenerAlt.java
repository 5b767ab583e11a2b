/*
 * Behaves the same as BindingLongClickListener: it keeps the owning
 * MediaListAdapter.ItemViewHolder and returns handleLongClick's result, where true means Android
 * treats the press as consumed.
 */
package app.personal.list;

import android.view.View;

public final class BindingLongClickListenerAlt implements View.OnLongClickListener {
    public final MediaListAdapter.ItemViewHolder owner;

    public BindingLongClickListenerAlt(MediaListAdapter.ItemViewHolder itemViewHolder) {
        this.owner = itemViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaListAdapter.ItemViewHolder itemViewHolder = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
        return itemViewHolder.handleLongClick();
    }
}
