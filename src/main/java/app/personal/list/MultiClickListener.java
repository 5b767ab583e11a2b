/*
 * One click listener class serves three unrelated buttons, chosen by kind. Kind 0 is a
 * MediaListAdapter row's link-check action, kind 1 is a WidthDialog download button, and any other
 * value is a CtaAdapter drawer item. target and extra hold the two objects each branch casts and
 * null-checks, so passing the wrong pair for a kind fails with a ClassCastException at click time.
 */
package app.personal.list;

import android.view.View;

import java.util.ArrayList;

import app.dialog.WidthDialog;
import app.timeline.TimelineItem;
import drawer2.CtaAdapter;
import drawer2.DrawerItem;
import drawer2.ExecModuleListener;
import logging.AppLogger;
import bean.TaskVO;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers below runs.
    public final int kind;
    /**
     * The first object for the branch: the view holder, or for kind 1 the download callback.
     */
    public final Object target;
    /**
     * The second object for the branch: the owning adapter, or for kind 1 the dialog.
     */
    public final Object extra;

    public MultiClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final MediaListAdapter.ItemViewHolder itemViewHolder = (MediaListAdapter.ItemViewHolder) this.target;
                final MediaListAdapter mediaListAdapter = (MediaListAdapter) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaListAdapter, "this$1");
                final TimelineItem timelineItem = itemViewHolder.item;
                // Rows with no bound item, or whose item has no task, ignore the click.
                if (timelineItem != null) {
                    final TaskVO taskVO = timelineItem.task;
                    if (taskVO != null) {
                        AppLogger.logBus.post(new PostLinkLog(timelineItem, taskVO));
                        // The callback receives the task first, and the row is then refreshed from
                        // the same item reference.
                        mediaListAdapter.linkCheckListener.invoke(taskVO);
                        itemViewHolder.refreshDataState(itemViewHolder.item);
                    }
                }
                return;
            case 1:
                final kotlin.jvm.functions.Function0 downloadListener = (kotlin.jvm.functions.Function0) this.target;
                final WidthDialog widthDialog = (WidthDialog) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadListener, "$downloadListener");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widthDialog, "this$0");
                // The download callback runs before the dialog is dismissed, and both happen on
                // every click.
                downloadListener.invoke();
                widthDialog.dismiss();
                return;
            default:
                final CtaAdapter.CtaViewHolder ctaViewHolder = (CtaAdapter.CtaViewHolder) this.target;
                final CtaAdapter ctaAdapter = (CtaAdapter) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctaViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctaAdapter, "this$1");
                // A negative position, such as RecyclerView's NO_POSITION (-1) while the holder is
                // detached or being rebound, drops the click.
                if (ctaViewHolder.getBindingAdapterPosition() >= 0) {
                    final int bindingAdapterPosition2 = ctaViewHolder.getBindingAdapterPosition();
                    final ArrayList arrayList2 = ctaAdapter.getItems();
                    // This is a bounds check against the adapter's list: for example, position 3
                    // with 3 items is ignored.
                    if (bindingAdapterPosition2 < arrayList2.size()) {
                        final ExecModuleListener clickListener = ctaAdapter.getClickListener();
                        // With no listener registered, the click is dropped.
                        if (clickListener != null) {
                            clickListener.onItemClick((DrawerItem) arrayList2.get(ctaViewHolder.getBindingAdapterPosition()));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
