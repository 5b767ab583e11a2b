/*
 * Base for pager pages: itemId is the page's stable pager id, and the hooks do nothing by default.
 */
package app.discover

import androidx.fragment.app.Fragment

open class TopicFragment(val itemId: Int) : Fragment() {
    open fun scrollToTop() {}
    open fun onEnter() {}
    open fun onLeave() {}
}
