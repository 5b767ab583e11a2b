/*
 * Ignores the response and posts to adChange whether MediaDownloadHelper.isPremium is true; null
 * or false posts false.
 */
package app.home

import app.network.ApiResponse
import media.MediaDownloadHelper

class PremiumStateListener(
    private val viewModel: HomeViewModel
) : (ApiResponse<*>?) -> Unit {

    override fun invoke(response: ApiResponse<*>?) {
        viewModel.adChange.postValue(MediaDownloadHelper.isPremium.value == true)
    }
}
