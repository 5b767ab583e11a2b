/*
 * When invoked, builds a log line showing the given manager's current reward count.
 */
package reward

class GiveLogger(private val manager: RewardManager) : Function0<String> {
    override fun invoke(): String {
        return "RewardManagerTT:: give: ===========>after give reward: ${manager.rewardCount}"
    }
}
