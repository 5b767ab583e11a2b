package observers

import androidx.lifecycle.Observer
import app.ui4.PurchaseWarningDialog
import com.google.android.play.core.appupdate.s_2
import com.synerix.android.purchase.billing.issue.PaymentIssueManager
import com.synerix.android.purchase.data.EntitlementsBean

/**
 * Entitlement observer; [kind] selects the owner.
 * 1: the payment issue manager stores the subscription's payment state ("purchase_issues": 2 on
 * account hold, 1 in the grace period, 0 otherwise) and shows it in a dialog over its activity.
 */
class EntitlementsObserver(private val owner: Any, private val kind: Int) : Observer<EntitlementsBean> {
    override fun onChanged(value: EntitlementsBean) {
        when (kind) {
            1 -> {
                val manager = owner as PaymentIssueManager
                val state = when {
                    value.isAccountHold() -> 2
                    value.isInGracePeriod() -> 1
                    else -> 0
                }
                manager.preferences.edit().putInt("purchase_issues", state).apply()
                // Without a live activity the state is only stored.
                val activity = manager.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                s_2.T(PurchaseWarningDialog(activity, value))
            }
        }
    }
}
