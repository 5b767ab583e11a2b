package clicks

import android.view.View

/**
 * Click listener that hands the clicked view to [action].
 */
class ClickActionListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
