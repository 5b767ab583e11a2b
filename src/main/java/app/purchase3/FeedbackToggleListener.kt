package app.purchase3

import androidx.lifecycle.Observer
import app.home.HomeViewModel

/**
 * Remote config observer shared by several owners; kind picks the owner. 3 is the home view
 * model: once the config has loaded, the trending list is loaded from it.
 */
class FeedbackToggleListener(private val owner: Any, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            3 -> if (value == true) (owner as HomeViewModel).loadTrendingData()
        }
    }
}
