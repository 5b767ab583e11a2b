package app.batch.ui

import android.widget.CompoundButton
import selnevia.instagram.video.downloader.photo.data.BatchBean

/**
 * Called with the checkbox that changed and the batch item it belongs to.
 */
interface BatchCheckListener {
    fun onBatchChecked(checkBox: CompoundButton, batchBean: BatchBean?)

    /**
     * A bound row was tapped out of multi-select and asks for its check box at position. Hosts
     * that switch rows into selection this way override it; on the others the tap opens the row.
     */
    fun onShowCheckBox(position: Int, show: Boolean) {}
}
