package app.dalvalin

import androidx.lifecycle.Observer
import app.home.HomeViewModel

/**
 * Observer chosen by kind; the target is cast to the type that kind expects.
 * 3: the remote config was updated, so the home trending list is reloaded (it is only rebuilt
 * when its config value changed).
 */
class ItemListController(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> (target as HomeViewModel).loadTrendingData()
        }
    }
}
