/*
 * Wraps a Handler so a BadTokenException thrown while it handles a message is logged, not
 * propagated.
 */
package app.ui

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.WindowManager

class HandlerProxy(val mTarget: Handler) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            mTarget.handleMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
            Log.e("DEBUG_TAG", "HandlerProxy.handleMessage: $e")
        }
    }
}
