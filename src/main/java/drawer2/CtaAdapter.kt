/*
 * Shows the drawer menu as a RecyclerView list. DrawerItem.LINE entries become divider rows, and
 * every other entry becomes a row with an icon, a title and a red dot. The adapter keeps a
 * reference to the mutable items list it is given, so callers refresh it by refilling that same
 * list and calling notifyDataSetChanged. Taps on rows are reported through clickListener.
 */
package drawer2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R

class CtaAdapter(
    val items: ArrayList<DrawerItem>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set by the host; while it is null, taps on rows are dropped.
     */
    var clickListener: ExecModuleListener? = null

    inner class CtaViewHolder(view: View) : ViewHolder(view) {

        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.ivTitle)
        val redDot: View = itemView.findViewById(R.id.viewRedDot)

        init {
            // The position is read when the tap happens, not at bind time, so a recycled holder
            // reports the item it shows now; NO_POSITION, as while the row is being removed, skips
            // the callback.
            ViewUtils.setThrottledClick(500, {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener?.onItemClick(items[position])
                }
            }, view)
        }
    }

    inner class LineViewHolder(view: View) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Only type 2 gets the icon row; every other type gets the divider layout, and
         * getItemViewType gives 1 for LINE.
         */
        if (viewType == DEFAULT_FLAG) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_cta_item, parent, false)
            return CtaViewHolder(view)
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_cta_line_item, parent, false)
        return LineViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a list of X, LINE, Y yields the types 2, 1, 2, so the middle row is a divider.
        return if (items[position] == DrawerItem.LINE) 1 else DEFAULT_FLAG
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Divider holders carry no data, so the as? cast skips them. notifyDataSetChanged rebinds
        // every row, and that is how red-dot changes reach the view.
        val ctaHolder = holder as? CtaViewHolder
        if (ctaHolder != null) {
            val item = items[position]
            ctaHolder.icon.setImageResource(item.iconRes)
            ctaHolder.title.setText(item.titleRes)
            ctaHolder.redDot.visibility = ViewUtils.toVisibility(item.showRedDot)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 2
    }
}
