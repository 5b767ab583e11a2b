/*
 * Base activity that applies a stored app language to each screen except StartupActivity and its
 * subclasses, and keeps a list of listeners to call when the screen ends. attachBaseContext swaps
 * in a context with the chosen locale, and applyOverrideConfiguration copies that context's
 * configuration so the locale holds. Listeners are fired once, at whichever of finish or onDestroy
 * comes first, and onDestroy also fires any added after that. Status and navigation bar styling
 * goes through ImmersionBar first and then the window itself.
 */
package app.ui5

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.k0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import app.common.SpUtils
import app.insta.isActivityDestroyed
import app.language.LanguageManager
import app.task.dispatch.TaskRunnable
import app.view.CommonHelpers
import app.vip.IntentResultLauncher
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import selnevia.instagram.video.downloader.photo.ui.startup.StartupActivity
import java.util.LinkedList
import java.util.Locale

open class BaseActivity : AppCompatActivity(), DestroyListenerRegistry {

    companion object {
        @JvmStatic
        fun hideStatusBar(instance: BaseActivity, parent: ConstraintLayout) {
            runCatching {
                val immersionBar = ImmersionBar.with(instance)
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                immersionBar.init()

                CommonHelpers.detectNotch(instance) {
                    if (it) {
                        runCatching {
                            ImmersionBar.setTitleBar(instance, parent)
                        }
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    /**
     * Kept in registration order; duplicates are kept, so a listener added twice is fired twice.
     */
    private val destroyListeners = LinkedList<LifecycleDestroyListener>()

    /**
     * Subclasses return their container here so onDestroy empties it; the default null skips that
     * step.
     */
    open val contentContainer: FrameLayout?
        get() = null
    /**
     * Set by whichever of finish or onDestroy runs first, so clearDestroyListeners is called from
     * only one of them.
     */
    private var destroyed = false

    /**
     * Assigned in onCreate after super.onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var discountSkuHelper: IntentResultLauncher

    /**
     * Replaces the requested override with the configuration of the base context built in
     * attachBaseContext, so the locale set there is kept; a null argument is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.setTo(baseContext.resources.configuration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        val newContext = if (this is StartupActivity) {
            newBase
        } else {
            val configuration = newBase.resources.configuration
            // A null or empty stored value, or one with no entry in LanguageManager.LANGUAGES,
            // leaves the configuration as it is, so the system locale applies.
            val language = SpUtils.getString(newBase, "locale_language")
            if (language != null && language.length != 0) {
                val locale = LanguageManager.LANGUAGES[language]
                if (locale != null) {
                    // This also changes the process-wide default locale, not just this context.
                    Locale.setDefault(locale)
                    configuration.setLocale(locale)
                }
            }
            ContextWrapper(newBase.createConfigurationContext(configuration))
        }
        super.attachBaseContext(newContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is dropped on Realme/Oppo devices running Android 9 or 10
        val state = if (savedInstanceState != null
            && (Build.MANUFACTURER.startsWith(
                "realme", ignoreCase = true
            ) || Build.BRAND.startsWith(
                "realme", ignoreCase = true
            ) || Build.MANUFACTURER.startsWith(
                "oppo", ignoreCase = true
            ) || Build.BRAND.startsWith(
                "oppo", ignoreCase = true
            )) && (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
        ) {
            null
        } else {
            savedInstanceState
        }
        super.onCreate(state)
        discountSkuHelper = IntentResultLauncher(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!destroyed) {
            destroyed = true
            clearDestroyListeners()
        }
        contentContainer?.removeAllViews()
        // Listeners stored after the first firing are fired here, and the list is then emptied.
        destroyListeners.forEach { it.onDestroy() }
        destroyListeners.clear()
    }

    /**
     * Subclasses may override this; the base version calls each listener in order, then empties
     * the list, so a second call finds nothing to fire.
     */
    open fun clearDestroyListeners() {
        destroyListeners.forEach { it.onDestroy() }
        destroyListeners.clear()
    }

    /**
     * Listeners fire at finish time, before onDestroy runs; the flag stops onDestroy from calling
     * clearDestroyListeners again.
     */
    override fun finish() {
        super.finish()
        if (!destroyed) {
            destroyed = true
            clearDestroyListeners()
        }
    }

    override fun addDestroyListener(destroyListener: LifecycleDestroyListener) {
        // A listener registered too late is fired at once instead of stored, so it never waits for
        // a destroy that has already happened.
        if (isActivityDestroyed()) {
            destroyListener.onDestroy()
        } else {
            destroyListeners.add(destroyListener)
        }
    }

    /**
     * Removes only the first matching entry; a listener added twice stays registered once.
     */
    override fun removeDestroyListener(destroyListener: LifecycleDestroyListener) {
        destroyListeners.remove(destroyListener)
    }

    fun setImmersionPaddingTop(paddingTopView: View) {
        // Posted to the view, so the work runs later on the main thread instead of immediately.
        paddingTopView.post(TaskRunnable(7, paddingTopView, this))
    }

    fun setImmersionMarginTop(marginTopView: View) {
        marginTopView.post(k0_2(8, this, marginTopView))
    }

    /**
     * Same call as setStatusAndNavigationBarColor, so it changes the navigation bar color as well.
     */
    fun applyStatusBarColor(color: Int) = setStatusAndNavigationBarColor(color)

    fun setStatusAndNavigationBarColor(color: Int) {
        val immerBar = ImmersionBar.with(this)
        immerBar.barParams.statusBarDarkFont = true
        // Alpha is 0.2 only below API 23 when neither OSUtils check matches; otherwise the bar is
        // fully transparent.
        if (!OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            immerBar.barParams.statusBarAlpha = 0.2F
        } else {
            immerBar.barParams.statusBarAlpha = 0.0F
        }
        immerBar.init()

        val window = window
        val decorView = window.decorView
        // The compat controller picks the implementation for the running API level itself.
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        insetsController.isAppearanceLightStatusBars = true
        // The window paints the bar colors set below only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Written after ImmersionBar.init, so this is the status bar color applied last.
        window.statusBarColor = color

        // The navigation bar gets its own controller.
        val navigationBarController = WindowInsetsControllerCompat(window, decorView)
        navigationBarController.isAppearanceLightNavigationBars = true
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
    }
}
