/*
 * Handles a check box toggle on a batch row: it records the new state on the holder's current
 * BatchBean, then reports the button and that bean to the holder's listener.
 */
package app.batchdownload.ui;

import android.widget.CompoundButton;

import selnevia.instagram.video.downloader.photo.data.BatchBean;

import app.batch.ui.BatchCheckListener;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BatchViewHolder owner;

    public CheckChangeListener(BatchViewHolder batchViewHolder) {
        this.owner = batchViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BatchViewHolder this$0 = this.owner;
        BatchBean batchBean = this$0.batchBean;
        // Each step is skipped on its own when the holder has no bean or no listener, so a
        // listener can be called with a null bean.
        if (batchBean != null) {
            batchBean.setChecked(z);
        }
        BatchCheckListener batchCheckListener = this$0.listener;
        if (batchCheckListener != null) {
            batchCheckListener.onBatchChecked(compoundButton, this$0.batchBean);
        }
    }
}
