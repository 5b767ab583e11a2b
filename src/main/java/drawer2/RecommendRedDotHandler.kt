/*
 * Keeps DrawerItem.RECOMMEND_FRIEND.showRedDot in step with the callback. The flag lives on the
 * shared item, so the following notifyDataSetChanged redraws the dot. Equal values change nothing.
 */
package drawer2

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2
import logging.AppLogger

/**
 * 左侧抽屉推荐好友（Recommend Friend）红点监听回调：当推荐好友入口红点状态发生变化时触发对应列表项刷新。
 */
class RecommendRedDotHandler(private val layout: LeftDrawerLayout2) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        AppLogger.e { "recommendRedDotListener: isShow: $isShow" }
        if (isShow != DrawerItem.RECOMMEND_FRIEND.showRedDot) {
            DrawerItem.RECOMMEND_FRIEND.showRedDot = isShow
            LeftDrawerLayout2.getCtaAdapter(layout).notifyDataSetChanged()
        }
    }
}
