/*
 * Has the same behaviour as QueueLongClickListener: it holds a PersonalAdapter2.ItemHolder and
 * returns onDownloadClicked's result, where true marks the long press consumed so no normal click
 * follows.
 */
package app.personal.list;

import android.view.View;

public final class QueueLongClickListenerAlt implements View.OnLongClickListener {
    public final PersonalAdapter2.ItemHolder owner;

    public QueueLongClickListenerAlt(PersonalAdapter2.ItemHolder itemHolder) {
        this.owner = itemHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PersonalAdapter2.ItemHolder itemHolder = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "this$0");
        return itemHolder.onDownloadClicked();
    }
}
