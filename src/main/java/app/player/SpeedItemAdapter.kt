/*
 * Binds each SpeedItem to a row showing its label and a selected marker, and routes row taps to
 * onItemClick. It only reads isSelected; the sheet sets the flags and calls notifyDataSetChanged
 * to redraw.
 */
package app.player

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R

internal class SpeedItemAdapter(
    val speedList: List<SpeedItem>,
    private val onItemClick: (SpeedItem) -> Unit
) :
    RecyclerView.Adapter<SpeedItemAdapter.SpeedViewHolder>() {
    class SpeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvName)
        val selectedIcon: View = view.findViewById(R.id.ivSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.dialog_speed_item_layout, parent, false)
        return SpeedViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        val item = speedList[position]
        holder.nameView.text = item.text
        holder.selectedIcon.visibility = ViewUtils.toVisibility(item.isSelected)

        val context = holder.itemView.context
        // Selected rows take the accent color and, from API 28, the medium text style; other rows
        // take the secondary color and the regular style.
        val color = if (item.isSelected) R.color.colorAccent else R.color.colorTextSecondary
        holder.nameView.setTextColor(ContextCompat.getColor(context, color))
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewCompat.setTextAppearance(
                holder.nameView,
                if (item.isSelected) R.style.TextBase_Medium else R.style.TextBase_Regular
            )
        }
        // The listener is set again on every bind, so a tap reports the item now at this position;
        // 500 is the throttle value handed to ViewUtils.
        ViewUtils.setThrottledClickListener(500, { v: View? -> onItemClick(item) }, holder.itemView)
    }

    override fun getItemCount(): Int {
        return speedList.size
    }
}
