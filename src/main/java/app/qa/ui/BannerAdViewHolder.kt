/*
 * Base holder for banner pages. BannerAdAdapter calls bindData on every bind, and it does nothing
 * unless a subclass overrides it.
 */
package app.qa.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.valbefen.ValbeFenInfo

abstract class BannerAdViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    open fun bindData(familyInfo: ValbeFenInfo?) {

    }
}
