/*
 * Shows a fixed screen for the case where there is no saved media, with a transparent status bar
 * and the action bar padded below it.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import android.view.View
import app.ui5.BaseActivity
import androidx.core.content.ContextCompat
import selnevia.instagram.video.downloader.photo.ig.R

class EmptySavedMediaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_saved_media)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionPaddingTop(findViewById<View>(R.id.clActionBar))
    }

    /**
     * The View parameter matches the signature an android:onClick layout handler needs; the method
     * only finishes.
     */
    fun clickBack(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}
