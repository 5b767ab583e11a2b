package selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language.DialogClickListener
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import java.util.LinkedList

/**
 * Grid of the discover topic types to choose from. A tap toggles a type (at most 3 chosen, see
 * DialogClickListener), then onSelectionChanged runs and every shown row redraws its mark.
 */
class TopicsAdapter(val context: Context, @JvmField val onSelectionChanged: () -> Unit) :
    RecyclerView.Adapter<TopicsAdapter.TopicsSelectorItem>() {

    /** The chosen types, in the order they were chosen. */
    @JvmField
    var selectedTypes: MutableList<TopicsType> = LinkedList()

    /** Every type offered. */
    var topicList: List<TopicsType> = emptyList()

    /** Rows currently bound, so a selection change can redraw them all. */
    @JvmField
    val holders = HashSet<TopicsSelectorItem>()

    override fun getItemCount(): Int = topicList.size

    override fun getItemViewType(position: Int): Int = TopicsSelectorItem.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicsSelectorItem {
        val view = LayoutInflater.from(context).inflate(R.layout.item_topics_selected, parent, false)
        return TopicsSelectorItem(view, this)
    }

    override fun onBindViewHolder(holder: TopicsSelectorItem, position: Int) {
        val type = topicList[position]
        holder.type = type
        holders.add(holder)
        if (type.resId != 0) holder.image.setImageResource(type.resId)
        if (type.textId != 0) holder.name.setText(type.textId)
        holder.itemView.setOnClickListener(DialogClickListener(3, this, type))
        holder.refresh()
    }

    override fun onViewRecycled(holder: TopicsSelectorItem) {
        holders.remove(holder)
        holder.type = null
    }

    class TopicsSelectorItem(view: View, private val adapter: TopicsAdapter) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivImg)
        val name: TextView = view.findViewById(R.id.tvName)
        val mark: ImageView = view.findViewById(R.id.ivSubscript)
        var type: TopicsType? = null

        /** Shows the chosen mark when this row's type is among the chosen ones. */
        fun refresh() {
            val chosen = type?.let { adapter.selectedTypes.contains(it) } == true
            mark.visibility = if (chosen) View.VISIBLE else View.GONE
            itemView.isSelected = chosen
        }

        companion object {
            /** The only row type of the grid. */
            @JvmField
            val viewType = 0
        }
    }
}
