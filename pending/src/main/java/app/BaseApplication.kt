package app

import android.content.Context
import app.support.ContextInstaller
import app.support.SupportApplication

open class BaseApplication : SupportApplication() {
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs after super, so the base context is already attached when install is called.
        ContextInstaller.install(this, false)
    }
}
