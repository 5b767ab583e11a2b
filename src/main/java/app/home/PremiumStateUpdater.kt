/*
 * Ignores the argument; posts whether isPremium's current value is true to adChange.
 */
package app.home

import media.MediaDownloadHelper

class PremiumStateUpdater(
    private val viewModel: HomeViewModel
) : (Boolean?) -> Unit {

    override fun invoke(premium: Boolean?) {
        viewModel.adChange.postValue(MediaDownloadHelper.isPremium.value == true)
    }
}
