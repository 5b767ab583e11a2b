/*
 * Shows BatchBean items as thumbnail rows in a RecyclerView: updateItems replaces the data and
 * redraws every row, and onBindViewHolder fills a BatchViewHolder with the image, a download label
 * and either task progress or selection controls. The item listener and retry action are read when
 * a holder is created, so they must be set before the first rows are made.
 */
package app.batchdownload.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.batch.ui.BatchCheckListener
import interstitial.AdManager as DownloadHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.ig.R

class BatchDownloadAdapter (private val sourceTag: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items = ArrayList<BatchBean>()
    
    /**
     * An empty list clears the current list in place; any other list is copied, so later edits to
     * the caller's list show only after the next call.
     */
    fun updateItems(list: List<BatchBean>) {
        if (list.isEmpty()) {
            items.clear()
        } else {
            items = ArrayList(list)
        }
        notifyDataSetChanged()
    }

    var itemListener: BatchCheckListener? = null

    var retryAction: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BatchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_batch_download_item, parent, false), itemListener, sourceTag, retryAction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BatchViewHolder
        val item = items[position]
        h.batchBean = item
        val checked = item.isChecked
        h.checkBox.isChecked = checked
        h.thumbnail.let {
            // 6dp corner radius in pixels
            val radius = (6.0f * h.itemView.context.resources.displayMetrics.density + 0.5f).toInt()
            // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 gives 16.5 +
            // 0.5 = 17 px, applied after a center crop.
            Glide.with(it).load(item.timelineDataNode.url).placeholder(R.mipmap.pic_album2)
                .transform(CenterCrop(), RoundedCorners(radius))
                .into(it)
        }
        h.updateLabel(DownloadHelper.getDownloadStatus(h.itemView.context, item.taskVO))
        // Without a task, loading wins over checkbox mode: loading shows spinner, mask and label;
        // checkbox mode shows checkbox and mask; otherwise only the label shows. With a task,
        // bindTask draws the row instead.
        if (item.taskVO == null) {
            h.progressBar.visibility = View.GONE
            h.playIcon.visibility = View.GONE
            val isLoading = item.isLoading
            val showCheckBox = item.isShowCheckBox
            val labelView = h.labelView
            val checkBox = h.checkBox
            val mask = h.mask
            val progressBar = h.loadingBar
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
                checkBox.visibility = View.GONE
                mask.visibility = View.VISIBLE
                labelView.visibility = View.VISIBLE
            } else if (showCheckBox) {
                progressBar.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                mask.visibility = View.VISIBLE
                labelView.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                checkBox.visibility = View.GONE
                mask.visibility = View.GONE
                labelView.visibility = View.VISIBLE
            }
        } else {
            h.bindTask(item.taskVO!!)
        }
    }
}
