/*
 * Handles a click on a button of the account delete dialog, whatever its index. It passes the
 * adapter's stored deleteDialog to s_2.n and records an account_click_delete_complete analytics
 * event when the adapter has a context. It then removes the captured account through
 * AccountManager and refreshes the adapter's whole list.
 */
package account;

import android.content.Context;
import android.content.DialogInterface;

import androidx.activity.k_2;

import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.account2.UserAccount;
import app.account2.UserAccountDao;
import app.account.AccountManager;
import app.dialog.ConfirmDialog;
import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDeleteClickListener implements DialogInterface.OnClickListener {
    public final AccountAdapter owner;
    /**
     * Both the adapter and the account are fixed at construction, so each click acts on the
     * account this listener was built for.
     */
    public final UserAccount account;

    public AccountDeleteClickListener(AccountAdapter accountAdapter, UserAccount userAccount) {
        this.owner = accountAdapter;
        this.account = userAccount;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountAdapter accountAdapter = this.owner;
        // These checks throw a NullPointerException before any dialog, analytics or removal step
        // runs.
        Intrinsics.checkNotNullParameter(accountAdapter, "this$0");
        UserAccount userAccount = this.account;
        Intrinsics.checkNotNullParameter(userAccount, "$userAccount");
        ConfirmDialog confirmDialog = accountAdapter.deleteDialog;
        if (confirmDialog != null) {
            s_2.n(confirmDialog);
        }
        Context context = accountAdapter.context;
        // A null context only skips the analytics; the account is still removed.
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("account_click_delete_complete", null);
            k_2.k("account_click_delete_complete", null, AppLogger.logger);
        }
        UserAccountDao userAccountDao = AccountManager.userAccountDao;
        AccountManager.removeAccount(userAccount);
        // The whole list is refreshed because the listener holds no row position. This runs after
        // removeAccount, so rebinding starts once the account is gone.
        accountAdapter.notifyDataSetChanged();
    }
}
