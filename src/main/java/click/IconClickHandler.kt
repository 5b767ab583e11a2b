package click

import android.view.View
import app.home2.InsFragment

/**
 * Click on an icon of the home page. kind picks the branch; target must match its cast.
 */
class IconClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 13: the close icon of the floating discount entry hides the entry. A detached
            // fragment ignores the click.
            else -> {
                val fragment = target as InsFragment
                if (fragment.activity == null) return
                fragment.binding.moveContainer.visibility = View.GONE
                app.vip.DiscountManager.discountClosed = true
            }
        }
    }
}
