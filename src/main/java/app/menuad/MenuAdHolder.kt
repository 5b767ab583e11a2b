package app.menuad

import androidx.lifecycle.MutableLiveData
import selnevia.instagram.video.downloader.photo.data.MenuAdBean

/**
 * Menu ads read from remote config: menuAds holds the player menu's ad, menuAdsSource the list
 * shown in the settings drawer's banner. Both stay empty until a value is posted.
 */
object MenuAdHolder {
    @JvmField
    val menuAds = MutableLiveData<MenuAdBean>()

    @JvmField
    val menuAdsSource = MutableLiveData<List<MenuAdBean>>()
}
