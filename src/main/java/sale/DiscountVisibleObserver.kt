package sale

import androidx.lifecycle.Observer
import app.home2.InsFragment

/**
 * Told when the discount offer becomes visible. kind tells the call sites apart; when it turns
 * visible the home tab redraws its countdown box.
 */
class DiscountVisibleObserver(private val fragment: InsFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.updateCountdown()
        }
    }
}
