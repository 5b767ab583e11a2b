/*
 * Shows the fixed scores 0 through 10 as tappable text cells and passes a tap on to the listener
 * through ItemClickListener.
 */
package app.nps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selnevia.instagram.video.downloader.photo.ig.R

class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {

    interface OnScoreListener {

        fun onScoreSelected(score: Int)
    }

    val scores: ArrayList<Int> = ArrayList()

    /**
     * Stays null until the owner sets it; NpsDialog sets it before attaching the adapter.
     */
    var listener: OnScoreListener? = null

    init {
        // The range is inclusive, so the list holds 11 entries and each position equals its score;
        // for example, position 7 shows 7.
        for (i in 0..10) {
            scores.add(i)
        }
    }

    inner class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.tvContent)
    }

    override fun getItemCount(): Int {
        return scores.size
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {

        val content = "${scores[position]}"

        with(holder) {
            textView.text = content

            // The bound position is captured here; the list never changes after init, so it stays
            // valid.
            textView.setOnClickListener(ItemClickListener(this@ScoreAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_nps_item, parent, false)

        return ScoreViewHolder(view)
    }

}
