package app.connectivity

import androidx.lifecycle.MutableLiveData
import app.privacy.PrivacyManager

class NetworkState {

    var connected: Boolean = PrivacyManager.cacheInfo?.isConnected() ?: false

    val connectedLiveData = MutableLiveData(false)

    @Synchronized
    fun refresh() {
        // Inside with, this is the value held before this refresh, so the update fires only on
        // change.
        with(connected) {
            val localConnected = PrivacyManager.cacheInfo?.isConnected() ?: false
            if (localConnected != this) {
                connected = localConnected
                connectedLiveData.postValue(true)
            }
        }
    }
}
