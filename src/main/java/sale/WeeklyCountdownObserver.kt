package sale

import androidx.lifecycle.Observer
import app.home2.InsFragment

/**
 * Told every tick of the weekly sale countdown. kind tells the call sites apart; each tick
 * redraws the home tab's countdown (and hides it once the sale is over).
 */
class WeeklyCountdownObserver(private val fragment: InsFragment, val kind: Int) : Observer<Long> {
    override fun onChanged(value: Long) {
        fragment.updateCountdown()
    }
}
