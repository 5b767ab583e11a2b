package app.download4

import android.widget.CompoundButton
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Checkbox of a download row in selection mode: a user change marks the row's task, redraws the
 * row's background and is passed on to the list's listener. The programmatic set made while
 * binding already matches the task and passes nothing on.
 */
class DeleteConfirmAction(private val holder: TaskViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val task = holder.boundTask ?: return
        if (task.isChecked == isChecked) return
        task.isChecked = isChecked
        holder.itemView.setBackgroundResource(
            if (isChecked) R.drawable.bg_complete_item_checked else R.drawable.bg_dialog_white
        )
        holder.checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }
}
