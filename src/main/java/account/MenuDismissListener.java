package account;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the account row's cover view when its popup closes, which undoes the
 * visibility set when the menu opened.
 */
public final class MenuDismissListener implements PopupWindow.OnDismissListener {
    public final AccountAdapter.AccountViewHolder holder;

    public MenuDismissListener(AccountAdapter.AccountViewHolder accountViewHolder) {
        this.holder = accountViewHolder;
    }

    @Override
    public final void onDismiss() {
        AccountAdapter.AccountViewHolder accountViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(accountViewHolder, "this$0");
        accountViewHolder.binding.coverView.setVisibility(View.GONE);
    }
}
