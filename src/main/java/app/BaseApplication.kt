/*
 * Base application that installs SplitCompat as soon as the base context is attached; subclasses
 * cannot override this step.
 */
package app

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitcompat.SplitCompatApplication as SupportApplication

open class BaseApplication : SupportApplication() {
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitCompat.install(this)
    }
}
