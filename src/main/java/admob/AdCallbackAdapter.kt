package admob

import app.ads3.AdsCallbackHolder
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Runs the holder's init callback once the ad SDK has finished starting, whatever the adapters'
 * states.
 */
class AdCallbackAdapter(private val holder: AdsCallbackHolder) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        holder.initCallback?.invoke()
    }
}
