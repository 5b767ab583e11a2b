/*
 * Holds one speed choice: its label, multiplier, icon and a mutable selected flag that the sheet
 * and adapter share.
 */
package app.player

import androidx.annotation.DrawableRes

class SpeedItem(val text: String, val speed: Float, @field:DrawableRes @param:DrawableRes val resId: Int) {
    var isSelected: Boolean = false

    override fun toString(): String {
        return "SpeedItem(text='" + text + '\'' + ", speed=" + speed + ", isSelected=" + this.isSelected + ')'
    }
}
