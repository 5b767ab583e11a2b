/*
 * Rebuilds the drawer menu when the watched data state changes. It refills the CTA adapter's own
 * items list in place from getMenuItems and redraws the whole list; isShow is only logged.
 */
package drawer2

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2
import logging.AppLogger

/**
 * 左侧抽屉数据状态监听回调：状态变化时重建抽屉列表项并刷新。
 */
class DrawerListUpdater(private val layout: LeftDrawerLayout2) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        AppLogger.e { "dataValidListener: isShow: $isShow" }
        LeftDrawerLayout2.getCtaAdapter(layout).apply {
            val list = LeftDrawerLayout2.getMenuItems(layout)
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }
}
