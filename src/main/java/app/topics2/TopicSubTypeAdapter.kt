/*
 * Lists topic subtypes as "# name" labels, and tapping a label passes its subtype to onItemClick.
 * The label whose bound subtype equals selectedType is drawn in the accent color and the others in
 * grey. attachedHolders tracks holders from their attach until they are recycled, giving callers a
 * set on which to call updateTextColor.
 */
package app.topics2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util3.setClickListener
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

class TopicSubTypeAdapter(
    val context: Activity,
    val onItemClick: ScrollToSubTypeAction
) : RecyclerView.Adapter<TopicSubTypeAdapter.TopicSubTypeHolder>() {

    /**
     * A holder enters the set on attach and leaves only on recycle, so holders that are detached
     * but not yet recycled stay in it.
     */
    val attachedHolders = HashSet<TopicSubTypeHolder>()

    var topics: List<TopicsSubType>? = null

    var selectedType: TopicsSubType? = null

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopicSubTypeHolder, position: Int) {
        val type = topics?.getOrNull(position)

        if (type != null) {
            holder.boundType = type
            val textView = holder.labelView
            if (textView is TextView) {
                textView.text =
                    String.format("# %s", context.getString(type.textId))
            }

            // The listener is replaced on every bind, so a reused view reports the subtype it is
            // currently bound to.
            textView.setClickListener {
                onItemClick(type)
            }

            // This must run after boundType is set, because the color comes from comparing
            // boundType with selectedType.
            holder.updateTextColor()

            val isFirstIndex = position == 0
            val layoutParams = textView.layoutParams
            // Example: at density 2.75, 16 * 2.75 + 0.5 = 44.5, which truncates to 44 px; other
            // positions are reset to 0 because a recycled view may still carry the first item's
            // margin.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Only the first item gets a 16dp start margin
                val left = if (isFirstIndex) {
                    (16f * context.resources.displayMetrics.density + 0.5f).toInt()
                } else {
                    0
                }
                layoutParams.leftMargin = (left)
                textView.layoutParams = layoutParams
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSubTypeHolder {
        return TopicSubTypeHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.topics_subtype_item_layout, parent, false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: TopicSubTypeHolder) {
        super.onViewAttachedToWindow(holder)
        attachedHolders.add(holder)
    }

    override fun onViewRecycled(holder: TopicSubTypeHolder) {
        super.onViewRecycled(holder)
        attachedHolders.remove(holder)
    }

    inner class TopicSubTypeHolder(val labelView: View) : RecyclerView.ViewHolder(labelView) {
        var boundType: TopicsSubType? = null
        fun updateTextColor() {
            // The check uses equals, so while selectedType is null, a holder with no bound subtype
            // counts as selected.
            val select = boundType == selectedType
            if (labelView is TextView) {
                labelView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (select) {
                            R.color.colorAccent
                        } else {
                            R.color.color979797
                        }
                    )
                )
            }
        }
    }

    companion object {
        const val defaultViewType = 0
    }
}
