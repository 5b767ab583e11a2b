/*
 * Holds an app-wide observable readiness flag and a zero constant.
 */
package reward

import androidx.lifecycle.MutableLiveData

object RewardState {
    object Defaults {
        const val zero = 0
    }

    val rewardReady: MutableLiveData<Boolean> = MutableLiveData()
}
