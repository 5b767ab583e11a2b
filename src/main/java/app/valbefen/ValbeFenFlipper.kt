/*
 * Shows the ads of one placement in a ViewFlipper inside a given container, rotating them with
 * slide animations and reporting each ad as shown. refreshData rebuilds the flipper from the
 * ValbeFenManager cache, making one item view per entry through viewFactory. When nothing is
 * cached, it waits for the manager's load-complete event. The container is hidden when there are
 * no entries or the user is VIP. The VIP observer re-applies that using the last show flag kept in
 * initialized. clear (or onDestroy) drops both observers and stops rotation.
 */
package app.valbefen

import android.content.Context
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import app.util3.ViewUtils
import billing.BillingManager
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger

class ValbeFenFlipper(
    private val context: Context,
    private val adPlacement: String,
    private val container: ViewGroup,
    private val viewFactory: (adInfo: ValbeFenInfo)->ValbeFenBannerBase,
    private val inAnimRes: Int,
    private val outAnimRes: Int,
) {

    private val liveData = BillingManager.getInstance().vipState

    var currentAd: ValbeFen? = null
    val itemViews = arrayListOf<ValbeFenBannerBase>()

    var flipper: ViewFlipper? = null

    /**
     * Holds the last isShow given to setAdVisibility, so a later VIP change still keeps the
     * container hidden when there are no ads.
     */
    var initialized = true

    private val vipObserver = Observer<Boolean> { isVip ->
        AppLogger.e(VipStateLogger(isVip))
        setAdVisibility(initialized, isVip)
    }

    private val dataObserver = Observer<Boolean> {
        AppLogger.e(FlipperDataGetLogger)
        refreshData()
    }

    /**
     * Uses slide-in-up and slide-out-down as the default rotation animations.
     */
    constructor(context: Context, adPlacement: String, container: FrameLayout, viewFactory: (adInfo: ValbeFenInfo)->ValbeFenBannerBase) : this(context, adPlacement, container, viewFactory, R.anim.slide_in_up, R.anim.slide_out_down)

    /**
     * refreshData runs before the VIP observer is attached, so when that observer first fires,
     * initialized already reflects whether ads exist.
     */
    init {
        refreshData()
        liveData.observeForever(vipObserver)
    }

    /** Releases the flipper when its holder is recycled; the same as clear. */
    fun onDestroy() = clear()

    fun clear() {
        AppLogger.e(ClearLogger)
        liveData.removeObserver(vipObserver)
        ValbeFenManager.adVisibilityState.removeObserver(dataObserver)
        flipper?.stopFlipping()
    }

    fun refreshData() {
        ValbeFenManager.adCache.let {

            ValbeFenManager.getAd(adPlacement).let { valbeFen ->
                AppLogger.e { "refreshData: valbeFen: $valbeFen" }
                // currentAd becomes null when the cache has nothing, and the old flipper then
                // stays in the container until setAdVisibility below hides it.
                currentAd = valbeFen
                if (valbeFen == null) {
                    ValbeFenManager.adVisibilityState.observeForever(dataObserver)
                }
                currentAd?.also { ad ->
                    flipper?.stopFlipping()

                    val viewFlipper = ViewFlipper(context)

                    flipper = viewFlipper
                    // Cleared so that itemViews indices match the new flipper's children, which
                    // FlipperAnimationListener looks up by displayedChild.
                    itemViews.clear()

                    ad.adInfoList.forEach { info ->
                        val view = viewFactory(info)
                        viewFlipper.addView(view.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        itemViews.add(view)
                    }
                    // The interval is in seconds; for example, 3 gives 3000 ms between flips.
                    viewFlipper.flipInterval = ad.interval * 1000
                    // 设置轮播动画
                    val inAnimation = AnimationUtils.loadAnimation(context, inAnimRes)
                    val outAnimation = AnimationUtils.loadAnimation(context, outAnimRes)

                    viewFlipper.inAnimation = inAnimation
                    viewFlipper.outAnimation = outAnimation

                    AppLogger.e { "initViewFlipper: adInfoList.size: ${ad.adInfoList}" }

                    // Only the in-animation reports shows; the first child appears without
                    // animation, so it is reported separately below.
                    viewFlipper.inAnimation.setAnimationListener(FlipperAnimationListener(viewFlipper, this))

                    container.removeAllViews()
                    container.addView(viewFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    // 回调可见（初始化并播放第1个广告）
                    itemViews.getOrNull(0)?.apply {
                        doOnShow()
                    }

                    // 播放轮播动画
                    if (ad.adInfoList.size > 1) {
                        viewFlipper.startFlipping()
                    }
                }
                // Shown only when the placement has entries; a null VIP value counts as not VIP.
                setAdVisibility(valbeFen?.adInfoList?.isNotEmpty() == true, liveData.value == true)
            }
        }
    }

    fun setAdVisibility(isShow: Boolean, isVip: Boolean) {

        AppLogger.e { "setAdVisibility: isShow: $isShow, isVip: $isVip" }
        initialized = isShow
        container.visibility = ViewUtils.asVisibility(isShow && !isVip)
    }
}
