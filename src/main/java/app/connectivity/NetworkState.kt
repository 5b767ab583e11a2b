package app.connectivity

import androidx.lifecycle.MutableLiveData
import app.privacy.PrivacyManager

class NetworkState {

    var connected: Boolean = PrivacyManager.cacheInfo?.isConnected() ?: false

    val connectedLiveData = MutableLiveData(false)

    /** Set to true when the state changed and screens showing it should refresh. */
    val needRefresh get() = connectedLiveData

    val isAdFree get() = connected

    /** Whether an account is signed in to the social network; AccountManager keeps it current. */
    val loginState = MutableLiveData<Boolean>()

    fun initialize() = refresh()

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
