/*
 * Each call builds a new CtaAdapter over LeftDrawerLayout2's current menu items.
 */
package drawer2

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2

/**
 * Lazy 初始化器：用于懒加载 CTA 列表的 Adapter（getMenuItems(layout) 返回菜单项列表）。
 */
class CtaAdapterFactory(private val layout: LeftDrawerLayout2) : () -> CtaAdapter {
    override fun invoke(): CtaAdapter = CtaAdapter(LeftDrawerLayout2.getMenuItems(layout))
}
