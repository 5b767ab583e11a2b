/*
 * Routes a long press on a PersonalAdapter2 row to its ItemHolder's onDownloadClicked, and that
 * method's boolean result decides whether Android consumes the press.
 */
package app.personal.list;

import android.view.View;

public final class QueueLongClickListener implements View.OnLongClickListener {
    public final PersonalAdapter2.ItemHolder owner;

    public QueueLongClickListener(PersonalAdapter2.ItemHolder itemHolder) {
        this.owner = itemHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PersonalAdapter2.ItemHolder itemHolder = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "this$0");
        return itemHolder.onDownloadClicked();
    }
}
