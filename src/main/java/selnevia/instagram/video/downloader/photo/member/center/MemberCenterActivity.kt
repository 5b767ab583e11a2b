/*
 * Opens the member center screen and fills it with data. Launcher logs a show event and starts the
 * activity without expecting a result. onCreate binds the layout, hides the status bar, hands
 * MemberCenterTheme to the ComposeView and then loads the view model's data on the IO dispatcher.
 */
package selnevia.instagram.video.downloader.photo.member.center

import app.util4.LogEventMessage
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.l1_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.vungle.warren.utility.b0_2
import selnevia.instagram.video.downloader.photo.ig.R
import app.databinding.ComposeBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.membercenter.MemberCenterTheme
import app.membercenter.MemberCenterViewModel
import app.ui5.BaseActivity

/**
 * 会员中心 Activity。
 *
 * 使用 Jetpack Compose 构建会员中心 UI。
 */
class MemberCenterActivity : BaseActivity() {
  /** DataBinding 绑定实例 */
  lateinit var binding: ComposeBinding2
  /** 会员中心 ViewModel */
  val viewModel: MemberCenterViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // 绑定布局
    binding = DataBindingUtil.setContentView(this, R.layout.activity_member_center)
    // 隐藏状态栏
    ImmersionBar.with(this)
      .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
      .init()
    window.decorView.post(l1_2(this, 10))

    // 将 Compose 内容放入 ComposeView
    binding.composeView.setContent {
      MemberCenterTheme(activity = this)
    }
    // 在 IO 线程加载会员中心数据
    b0_2.o(viewModel).launch(Dispatchers.IO) {
      // loadData is started only after setContent, on Dispatchers.IO, so the first composition can
      // run before the data has loaded.
      viewModel.loadData()
    }
  }

  /** 外部启动入口 */
  object Launcher {
    /**
     * 启动会员中心。
     * @param context Activity 上下文
     */
    fun launch(context: FragmentActivity) {
      // The event carries no parameters, unlike the VIP page's events, which record a source.
      FirebaseAnalytics.getInstance(context).logEvent("member_center_show", null)
      AppLogger.d(LogEventMessage("member_center_show", null))
      // A plain startActivity call, so nothing is returned to the caller when the screen closes.
      context.startActivity(Intent(context, MemberCenterActivity::class.java))
    }
  }
}
