package app.accounts

import android.view.View
import app.personal.list.PersonalAdapter2

/**
 * Click listener chosen by kind; target and owner are cast to the types that kind expects.
 * 2: a tap on a personal story row hands its item to the adapter's item callback; rows not yet
 * bound are ignored.
 */
class AccountClickListener(private val kind: Int, private val target: Any, private val owner: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val holder = target as PersonalAdapter2.ItemHolder
                val adapter = owner as PersonalAdapter2
                val item = holder.item ?: return
                adapter.onItemClick?.invoke(item)
            }
        }
    }
}
