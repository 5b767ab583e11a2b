/*
 * Forwards a long press on a MediaListAdapter item row to the owning ItemViewHolder's
 * handleLongClick, whose returned value tells Android whether the press was consumed.
 */
package app.personal.list;

import android.view.View;

public final class BindingLongClickListener implements View.OnLongClickListener {
    public final MediaListAdapter.ItemViewHolder owner;

    public BindingLongClickListener(MediaListAdapter.ItemViewHolder itemViewHolder) {
        this.owner = itemViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaListAdapter.ItemViewHolder itemViewHolder = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
        return itemViewHolder.handleLongClick();
    }
}
