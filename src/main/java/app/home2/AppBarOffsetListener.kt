package app.home2

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.absoluteValue

class AppBarOffsetListener(private val fragment: HomeTabController) : AppBarLayout.OnOffsetChangedListener {
    private var lastOffset = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout ?: return
        if (verticalOffset < lastOffset) {  // 向上滚动
            // Small upward steps leave lastOffset alone, so they add up: offsets 0, then -6, then
            // -12 fire at -12, since -12 - 0 < -10.
            if (verticalOffset - lastOffset < -10) {  // 防抖处理
                lastOffset = verticalOffset
                fragment.binding.taskView.setOpenState(false, true, false)
            }
        } else {
            lastOffset = verticalOffset
        }
        // Collapsed once the offset's magnitude exceeds bannerHeightPx.
        val isExpanded = verticalOffset.absoluteValue <= fragment.bannerHeightPx
        fragment.homeFragment.resultCallback?.invoke(!isExpanded)
    }
}
