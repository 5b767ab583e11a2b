/*
 * Shows a list of questions in a RecyclerView, each with a title and up to eight answer lines,
 * where at most one question is expanded at a time. The adapter keeps the expanded question in
 * chosenBean and the set of currently bound holders. A tap on a title updates chosenBean, then
 * sets the expand state of every holder in that set directly, without refreshing the list. Binding
 * reads chosenBean, so rows bound later match the selection, and recycled holders leave the set so
 * they are not touched.
 */
package app.qa.ui

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseOptionsListBinding
import selnevia.instagram.video.downloader.photo.data.QABean
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import app.util3.ViewUtils
import java.util.HashSet

class QaAdapter(@JvmField val activity: Activity) :
    ListAdapter<QABean, QaAdapter.QaViewHolder>(QaDiffCallback()) {

    /**
     * The expanded question, compared with ==, so QABean's equals decides the match; null means
     * every row is collapsed.
     */
    @JvmField
    var chosenBean: QABean? = null
    /**
     * Holders currently showing an item: added on bind, removed on recycle, and walked on every
     * title tap.
     */
    @JvmField
    val boundHolders = HashSet<QaViewHolder>()

    class QaDiffCallback : DiffUtil.ItemCallback<QABean>() {
        // Items match by key, so a question whose text changed is updated in place rather than
        // removed and reinserted.
        override fun areItemsTheSame(oldItem: QABean, newItem: QABean): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: QABean, newItem: QABean): Boolean {
            return oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: QaViewHolder, position: Int) {
        boundHolders.add(holder)
        val bean: QABean = getItem(position)
        holder.bean = bean

        val binding = holder.binding

        binding.tvType.let { tvType ->
            (tvType.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                val topMarginDp = if (position == 0) 2f else 28f
                // The first row gets a 2dp top margin and the others 28dp; at density 3.0, 28dp
                // becomes 84.5 and truncates to 84px.
                val topMarginPx = (topMarginDp * activity.resources.displayMetrics.density + 0.5f).toInt()
                params.setMargins(params.leftMargin, topMarginPx, params.rightMargin, params.bottomMargin)
                tvType.layoutParams = params
            }
            holder.bindText(
                tvType,
                bean.qaTitle,
                false
            )
        }

        binding.tvTitle.let {
            holder.bindText(
                it,
                bean.titleStr,
                false
            )
        }

        // Answer slots 1 to 8 take list indices 0 to 7. A null or shorter list hides the unused
        // slots, and entries past the eighth are not shown.
        bean.contentList.let { content ->

            binding.tvOption1.let {
                holder.bindText(
                    it,
                    content?.getOrNull(0),
                    true
                )
            }

            binding.tvOption2.let {
                holder.bindText(
                    it,
                    content?.getOrNull(1),
                    true
                )
            }

            binding.tvOption3.let {
                holder.bindText(
                    it,
                    content?.getOrNull(2),
                    true
                )
            }

            binding.tvOption4.let {
                holder.bindText(
                    it,
                    content?.getOrNull(3),
                    true
                )
            }

            binding.tvOption5.let {
                holder.bindText(
                    it,
                    content?.getOrNull(4),
                    true
                )
            }

            binding.tvOption6.let {
                holder.bindText(
                    it,
                    content?.getOrNull(5),
                    true
                )
            }

            binding.tvOption7.let {
                holder.bindText(
                    it,
                    content?.getOrNull(6),
                    true
                )
            }

            binding.tvOption8.let {
                holder.bindText(
                    it,
                    content?.getOrNull(7),
                    true
                )
            }

        }

        // The expand state is set on every bind, since a reused holder may still show the state of
        // its previous item.
        val isChoose = bean == chosenBean
        holder.setChooseState(isChoose)
    }

    inner class QaViewHolder(val binding: BaseOptionsListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @JvmField
        var bean: QABean? = null

        init {
            // Tapping the title toggles which question is expanded
            ViewUtils.setThrottledClickListener(
                500,
                {
                    val clicked = bean
                    // Tapping the same question twice resets the selection to null, collapsing all
                    // rows.
                    chosenBean = if (chosenBean == clicked) null else clicked
                    AppLogger.e(ChooseQuestionLog(chosenBean))
                    // Only bound holders are refreshed; rows bound later pick up the state in
                    // onBindViewHolder.
                    boundHolders.forEach { holder ->
                        holder.setChooseState(holder.bean == chosenBean)
                    }
                },
                binding.clTitle
            )
        }

        /**
         * Hides the view for null or empty text. Answer lines also get a link movement method, so
         * links in their text respond to taps.
         */
        fun bindText(tv: TextView, txt: CharSequence?, isContent: Boolean) {
            if (txt.isNullOrEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                tv.text = txt
                if (isContent) {
                    tv.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        /**
         * Shows or hides the answer area and swaps the arrow between up when expanded and down
         * when collapsed.
         */
        fun setChooseState(isChoose: Boolean) {
            AppLogger.e {
                "setChooseState: isChoose: $isChoose"
            }
            binding.apply {
                val containerVisible =
                    ViewUtils.toVisibleOrGone(isChoose)

                contentLayout.visibility = containerVisible

                val iconResId = if (isChoose) {
                    R.drawable.ic_direct_up
                } else {
                    R.drawable.ic_direct_down
                }
                ivDirect.setImageResource(iconResId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BaseOptionsListBinding.inflate(inflater, parent, false)

        return QaViewHolder(binding)
    }

    override fun onViewRecycled(holder: QaViewHolder) {
        super.onViewRecycled(holder)
        // Drops the holder so later taps no longer update a view that may be rebound to another
        // item.
        boundHolders.remove(holder)
    }
}
