/*
 * Keeps DrawerItem.PREFERENCES.showRedDot in step with the callback. The flag lives on the shared
 * item, so the following notifyDataSetChanged redraws the dot. Equal values change nothing.
 */
package drawer2

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2
import logging.AppLogger

/**
 * 左侧抽屉偏好（Preferences）红点监听回调：当偏好入口红点状态发生变化时触发对应列表项刷新。
 */
class PreferencesRedDotHandler(private val layout: LeftDrawerLayout2) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        AppLogger.e { "topicsRedDotListener: isShow: $isShow" }
        if (isShow != DrawerItem.PREFERENCES.showRedDot) {
            DrawerItem.PREFERENCES.showRedDot = isShow
            LeftDrawerLayout2.getCtaAdapter(layout).notifyDataSetChanged()
        }
    }
}
