/*
 * Shows one row per key of LanguageManager.LANGUAGES, in that map's insertion order, and tracks
 * which row is ticked. The items list holds the row state. Binding copies that state into the row
 * views. A row click rewrites the ticks in items and stores the row's name in currentLanguage,
 * which LanguageDialog reads when its title is clicked.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    /**
     * Set only by a row click, so it is null until the first click, even after LanguageDialog.show
     * ticks a row.
     */
    @JvmField var currentLanguage: String? = null

    @JvmField val items = arrayListOf<LanguageItem>()

    /**
     * Every row starts unticked; the text is the display name key, not the Locale.
     */
    init {
        LanguageManager.LANGUAGES.keys.forEach {
            items += LanguageItem().apply {
                isSelected = false
                text = it
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.checkView.isSelected = item.isSelected
        holder.textView.text = item.text
        // A click clears the tick on every row, then ticks this row. notifyDataSetChanged redraws
        // every row so the changes show.
        ViewUtils.setThrottledClickListener(500, {
            items.forEach { it.isSelected = false }
            currentLanguage = item.text
            item.isSelected = true
            notifyDataSetChanged()
        }, holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // Inflating with attachToRoot false leaves adding the row to RecyclerView.
        return LanguageViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_language_item, parent, false)
        )
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkView: ImageView = itemView.findViewById(R.id.ivCheck)

        val textView: TextView = itemView.findViewById(R.id.tvLanguage)
    }
}
