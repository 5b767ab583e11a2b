package app.batch.ui

import android.widget.CompoundButton
import selnevia.instagram.video.downloader.photo.data.BatchBean

/**
 * Called with the checkbox that changed and the batch item it belongs to.
 */
interface BatchCheckListener {
    fun onBatchChecked(checkBox: CompoundButton, batchBean: BatchBean)
}
