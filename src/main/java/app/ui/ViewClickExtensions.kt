/*
 * Adds a click listener that passes the clicked view to action.
 */
package app.ui

import android.view.View
import clicks.ClickActionListener

fun View.setOnClickAction(action: (View) -> Unit) {
    this.setOnClickListener(ClickActionListener { view: View ->
        action(view)
    })
}
