/*
 * Provides a dialog in the CustomDialog style that accepts any number of dismiss listeners.
 * setOnDismissListener only queues listeners. onCreate installs one inner listener through the
 * base class, and that listener calls the queued listeners in the order they were added.
 */
package app.util3

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import selnevia.instagram.video.downloader.photo.ig.R

open class CustomDialog(context: Context): Dialog(context, R.style.CustomDialog) {
  val dismissListeners = arrayListOf<DialogInterface.OnDismissListener>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    super.setOnDismissListener(DismissListener())
  }

  // Collects listeners instead of replacing the single one the dialog supports.
  final override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
    // Null is ignored, so passing null cannot clear listeners that were already added.
    if (listener != null) {
      dismissListeners.add(listener)
    }
  }

  private inner class DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
      dismissListeners.forEach {
        it.onDismiss(dialog)
      }
    }
  }
}
