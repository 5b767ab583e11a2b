/*
 * Produces a log line with the heights of three dialog sections and the root height. Heights are
 * read at invoke time, so they are zero unless layout has already happened.
 */
package app.dialog

class PageHeightLog(
    private val dialog: VipLoginDialog,
    private val contentMaxHeight: Int
) : () -> String {
    override fun invoke(): String {
        val binding = dialog.binding
        return "onCreate: binding.llPage.height: ${binding.descLayout.height}, binding.rlPremium.height: ${binding.premiumLayout.height}, binding.tvPrivacyPolicy.height: ${binding.privacyPolicyText.height}, contentMaxHeight: $contentMaxHeight"
    }
}
