/*
 * Shows a dialog describing subscription state from an EntitlementsBean: account hold, grace
 * period, or recovered. onCreate picks the image, texts and the OK button's listener by checking
 * those states in that order, and onStart widens the window.
 */
package app.ui4

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.synerix.android.purchase.data.EntitlementsBean

import selnevia.instagram.video.downloader.photo.ig.R

import ui.click.ActivityClickListener

class PurchaseWarningDialog(
    activity: AppCompatActivity,
    entitlementsBean: EntitlementsBean
) : Dialog(activity, R.style.CustomDialog) {
    @JvmField
    val entitlements: EntitlementsBean = entitlementsBean

    init {
        setContentView(R.layout.purchase_warning_dialog)
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }

    companion object {
        const val NO_ACTION = 0
    }

    fun openUrl(url: String) {
        // Any exception from starting the view intent, such as no app able to handle it, is
        // printed and ignored.
        try {
            context.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(url)
                )
            )
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvDesc1 = findViewById<TextView>(R.id.tvDesc1)
        val tvDesc2 = findViewById<TextView>(R.id.tvDesc2)
        val tvTopTitle = findViewById<TextView>(R.id.tvTopTitle)
        val ivTopPic = findViewById<ImageView>(R.id.ivTopPic)
        val tvOk = findViewById<View>(R.id.tvOk)
        val bean = entitlements
        // Account hold is checked first, then grace period, then validity; if none holds, the
        // layout's default texts stay and OK gets no listener from here.
        if (bean.isAccountHold()) {
            ivTopPic.setImageResource(R.mipmap.top_pic_pay_failed)
            tvTopTitle.setText(R.string.premium_payment_failed)
            tvDesc1.setText(R.string.desc_account_hold)
            tvDesc2.setText(R.string.desc_fix_payment)
            tvOk.setOnClickListener(ActionClickListener(target = this, actionId = 0))
        } else if (bean.isInGracePeriod()) {
            ivTopPic.setImageResource(R.mipmap.top_pic_pay_failed)
            tvTopTitle.setText(R.string.premium_payment_failed)
            // Whole days left, truncated: with 36 hours to expiry, 129,600,000 ms divided by
            // 86,400,000 gives 1.
            val daysLeft = (bean.expires_date_ms - System.currentTimeMillis()) / 86_400_000
            tvDesc1.text = context.resources.getString(R.string.desc_grace_period, daysLeft)
            tvDesc2.setText(R.string.desc_fix_payment)
            tvOk.setOnClickListener(ActionClickHandler(this, 0))
        } else if (bean.isValid()) {
            ivTopPic.setImageResource(R.mipmap.top_pic_pay_succeed)
            tvTopTitle.setText(R.string.congratulations)
            tvDesc1.setText(R.string.subscription_recovered)
            tvDesc2.visibility = View.GONE
            tvOk.setOnClickListener(
                ActivityClickListener(
                    this,
                    1
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen in pixels, so 1080 px becomes 972 px; height wraps content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
