package app.ui.click

import android.view.View
import app.personal.list.PersonalStoryViewHolder

/**
 * Click listener shared by several view holders; kind picks the branch and the cast of holder.
 * 6 is the story section's title, shown over the failure layout: a tap loads the stories again.
 */
class HolderClickListener(val holder: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> {
                val storyHolder = holder as PersonalStoryViewHolder
                storyHolder.bindHighlights(storyHolder.highlights)
            }
        }
    }
}
