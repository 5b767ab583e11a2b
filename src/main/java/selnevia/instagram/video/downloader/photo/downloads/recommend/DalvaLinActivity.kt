/*
 * Shows a recommendation page for a download task that a caller places in the shared launchParams
 * before starting the activity. When no task is present, onCreate closes the page at once.
 * Otherwise a DalvaLinController renders the current account's content, and three LiveData streams
 * on the RecommendViewModel are connected to handlers through ObserverWrapper. Enter and exit
 * events are logged both to Firebase Analytics and to AppLogger.logBus, and onResume asks the
 * controller to refresh the state of its current task.
 */
package selnevia.instagram.video.downloader.photo.downloads.recommend

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.AccountManager
import app.dalvalin.DalvaLinController
import app.dalvalin.HomeProfileBinder
import app.dalvalin.HomeProfileRefresher
import app.dalvalin.RecommendEventForwarder
import app.dalvalin.RecommendViewModel
import app.databinding.PhotoViewerBinding
import logging.AppLogger
import androidx.core.content.ContextCompat
import bean.TaskVO
import app.ui.click.ClickHandler
import handler.TitleClickHandler
import app.ui5.BaseActivity
import app.util3.ViewUtils
import app.util4.CookieUtil
import com.google.firebase.analytics.FirebaseAnalytics
import dispatch.ActionRunnable
import selnevia.instagram.video.downloader.photo.ig.R
import kotlin.jvm.internal.FunctionAdapter

class DalvaLinActivity : BaseActivity() {
    var controller: DalvaLinController? = null
    lateinit var binding: PhotoViewerBinding
    /**
     * Created on first access and scoped to this activity, so observers and handlers reach the
     * same instance.
     */
    private val viewModel: RecommendViewModel by lazy {
        ViewModelProvider(this).get(RecommendViewModel::class.java)
    }

    companion object {
        /**
         * Shared across all instances and never cleared here; a caller must set it before launch
         * or onCreate finishes straight away.
         */
        var launchParams: TaskVO? = null
    }

    /**
     * Logs the exit event twice, once to Firebase and once through k_2.k to the app's log bus,
     * using the same name both times.
     */
    override fun clearDestroyListeners() {
        super.clearDestroyListeners()

        FirebaseAnalytics.getInstance(this).logEvent(
                "download_recommend_exit",
                null
        )

        k_2.k(
                "download_recommend_exit",
                null,
                AppLogger.logBus
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_download_recommend
        )

        setStatusAndNavigationBarColor(
                ContextCompat.getColor(
                        this,
                        R.color.tt_transparent
                )
        )

        val topLayout = binding.clPage
        setImmersionPaddingTop(topLayout)

        // The type parameter records login state at entry: "login" when CookieUtil reports a
        // logged-in user, else "noLogin".
        val bundle = Bundle()
        bundle.putString(
                "type",
                if (CookieUtil.isLoggedIn()) "login" else "noLogin"
        )

        FirebaseAnalytics.getInstance(this).logEvent(
                "download_recommend_enter",
                bundle
        )

        k_2.k(
                "download_recommend_enter",
                bundle,
                AppLogger.logBus
        )

        // Returning early leaves controller null, which makes onResume skip its refresh for this
        // instance.
        if (launchParams == null) {
            finish()
            return
        } else {
            val dalvaLinController = DalvaLinController(this, binding)
            this.controller = dalvaLinController
            dalvaLinController.showContent(AccountManager.curAccount)
            // Posting defers the runnable until the action layout has been attached and laid out.
            binding.actionLayout.post(ActionRunnable(this, 5))
            viewModel.linkDownloadTask.observe(this, ObserverWrapper(HomeProfileBinder(this)))
            viewModel.currentTask.observe(this, ObserverWrapper(HomeProfileRefresher(this)))
            viewModel.progressEvents.observe(this, ObserverWrapper(RecommendEventForwarder(this)))
            // Clicks on the back and title views are throttled to one per 500 ms, which blocks
            // repeated taps.
            ViewUtils.setThrottledClickListener(
                500,
                ClickHandler(this, 7),
                binding.ivBack
            )
            ViewUtils.setThrottledClickListener(
                500,
                TitleClickHandler(this, 5),
                binding.tvTitle
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Copying the mutable property to a local lets the null check smart-cast it.
        val recommendController = controller
        if (recommendController != null) {
            val task = recommendController.currentTask
            if (task != null) {
                recommendController.updateTaskState(task)
            }
        }
    }

    /**
     * With an empty body and no super call, no view or fragment state is saved; the annotation
     * silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(bundle: Bundle) {
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
    }

    /**
     * Wraps a Kotlin function as a LiveData Observer and makes equality depend on the wrapped
     * function, not on the wrapper.
     */
    class ObserverWrapper<T>(private val function: Function1<T, Unit>) :
        Observer<T>, FunctionAdapter {

        @Override
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        @Override
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        @Override
        override fun equals(obj: Any?): Boolean {
            var result = false
            if (obj is Observer<*> && obj is FunctionAdapter) {
                // Two wrappers built around the same function instance compare equal, so removing
                // an observer with a new wrapper of that function matches the registered one.
                result = function == (obj as FunctionAdapter).functionDelegate
            }
            return result
        }

        @Override
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
