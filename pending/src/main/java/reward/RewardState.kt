package reward

import androidx.lifecycle.v_2

/**
 * Process-wide singleton, so every caller shares one rewardReady instance.
 */
object RewardState {
    object Defaults {
        const val zero = 0
    }

    val rewardReady: v_2<Boolean> = v_2()
}
