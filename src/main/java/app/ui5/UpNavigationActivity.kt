/*
 * Base screen that shows the action bar's up arrow. Tapping it calls finish, which also runs
 * BaseActivity's destroy listeners.
 */
package app.ui5

import android.os.Bundle
import android.view.MenuItem

open class UpNavigationActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
