/*
 * Shows the VIP subscription page and reports, when it closes, whether it produced a new purchase.
 * Launcher.launch logs the entry. If the billing state flags a problem it shows an unavailability
 * dialog instead; otherwise it records in the shared wasVip flag whether the user is already VIP,
 * then starts the activity for a result. onCreate registers this page's PurchaseListener with
 * BillingManager, observes purchase status through VipGuidResultHandler and hosts VipScreenContent
 * in Compose. finish compares the current status with wasVip and passes the outcome to
 * onCloseListener.
 */
package selnevia.instagram.video.downloader.photo.member

import app.util4.LogEventMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.j_2
import androidx.activity.k_2
import androidx.activity.m_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import billing.BillingManager
import com.applovin.exoplayer2.l.b0_2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.ui4.StyledDialog
import selnevia.instagram.video.downloader.photo.ig.R
import app.databinding.ComposeHostBinding
import logging.AppLogger
import app.firebase.PurchaseListener
import app.ui5.BaseActivity
import app.vip2.VipScreenContent
import app.vip2.VipGuidResultHandler
import app.vip2.VipGuidViewModel

/**
 * VIP 订阅引导页 Activity。
 *
 * 页面内容由 Jetpack Compose 渲染；关闭时通过 [onCloseListener] 回调本次是否新开通了 VIP。
 */
class VipGuidActivity : BaseActivity() {

  /** 当前页面的来源标识（用于 Analytics 事件归因） */
  lateinit var pageFrom: String

  /** 本页来源信息，同时交给 [BillingManager] */
  lateinit var pageInfo: PurchaseListener

  /** The same listener as [pageInfo]: the purchase flow reads the product id from it. */
  val purchaseListener: PurchaseListener get() = pageInfo

  /** DataBinding 绑定 */
  lateinit var binding: ComposeHostBinding

  /** 页面 ViewModel */
  val viewModel: VipGuidViewModel by viewModels()

  /** 主线程 Handler，用于延时任务 */
  val handler = Handler(Looper.getMainLooper())

  /**
   * Companion fields are shared by every instance and outlive the activity, so a listener set here
   * stays in place until it is replaced or cleared.
   */
  companion object {
    /** 进入页面时用户是否已是 VIP（退出时对比判断是否刚购买） */
    var wasVip = false

    /**
     * 页面关闭回调。
     * @param Boolean 是否视为“刚购买 VIP”
     */
    var onCloseListener: ((Boolean) -> Unit)? = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_guid) // 绑定布局
    // Reads the current product list once, only so it can be logged; the page does not keep it.
    val skuList = BillingManager.getProductState().skuList.value
    AppLogger.d { "onCreate: value: $skuList" }

    // 隐藏状态栏
    ImmersionBar
      .with(this)
      .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
      .init()
    window.decorView.post(m_2(this, 11))

    // A missing extra becomes an empty string, so the lateinit pageFrom is always set before
    // onDestroy reads it.
    pageFrom = intent.getStringExtra("page_from") ?: "" // 来源标识
    pageInfo = PurchaseListener(pageFrom)
    // The assignment replaces any listener an earlier page registered, so purchases made after
    // this point are attributed to this page's source.
    BillingManager.purchaseListener = pageInfo
    // 监听 VIP 状态变化
    BillingManager.getPurchaseState().purchaseStatus.observe(this, VipGuidResultHandler(this))

    // 渲染 Compose 视图（核心内容）
    binding.composeView.setContent {
      VipScreenContent(activity = this)
    }
    // Runs on the main looper 200 ms after onCreate, so it runs after the Compose content has been
    // set.
    handler.postDelayed(j_2(this, 9), 200L)
  }

  override fun onDestroy() {
    super.onDestroy()
    val params = bundleOf("FromPage" to pageFrom)
    FirebaseAnalytics.getInstance(this).logEvent("vip_page_close", params)
    k_2.k("vip_page_close", params, AppLogger)
  }

  override fun finish() {
    super.finish()
    // Passes true only for a new purchase: if wasVip is false and the status is now true, the
    // result is true; if wasVip was true, or the status is false or null, it is false.
    onCloseListener?.invoke(!wasVip && BillingManager.getPurchaseState().purchaseStatus.value == true)
  }

  object Launcher {
    /**
     * 发起 VIP 引导页。
     * @param context 上下文（用于 Analytics 上报与提示弹窗）
     * @param from 来源标识
     * @param vipGuidLauncher 用于启动页面并接收结果
     */
    fun launch(
      context: Context,
      from: String?,
      vipGuidLauncher: ActivityResultLauncher<Intent>
    ) {
      val params = bundleOf("from" to from) // 上报“进入 VIP 页”事件
      FirebaseAnalytics.getInstance(context).logEvent("vip_show", params)
      k_2.k("vip_show", params, AppLogger)

      // Google Play 结算不可用时弹出提示弹窗
      if (BillingManager.billingState.showToast.value != 0) {
        // Any nonzero showToast value takes this path, so the dialog is shown in place of the
        // page.
        StyledDialog(context, R.style.CustomDialog).apply {
          setContentView(R.layout.dialog_google_pay_unavailable)
          findViewById<TextView>(R.id.tvOK).setOnClickListener { this.dismiss() }
          s_2.T(this)
        }
        // Returns before wasVip is updated or anything is launched, so no activity result and no
        // onCloseListener call follow.
        return
      }

      // Set only here, just before launch, so finish compares against the status at entry only
      // when the page was opened through Launcher.
      wasVip = BillingManager.getPurchaseState().purchaseStatus.value == true // 判断是否已是 VIP
      val showParams = b0_2.e("from", from)
      FirebaseAnalytics.getInstance(context).logEvent("vip_show", showParams)
      AppLogger.d(LogEventMessage("vip_show", showParams))
      // Starting through the caller's ActivityResultLauncher delivers the page's result back to
      // that caller.
      vipGuidLauncher.launch(
        Intent(context, VipGuidActivity::class.java).apply {
          putExtra("page_from", from)
        },
      )
    }
  }
}
