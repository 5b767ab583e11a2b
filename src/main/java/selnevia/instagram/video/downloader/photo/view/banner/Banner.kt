/*
 * A LinearLayout that wraps a ViewPager2 carousel with an optional row of dot indicators and a
 * timed auto-advance. The index math treats page 0 and page realCount+1 as copies of the last and
 * first items. Page 1 (startPosition) is the first real item, and an idle stop on either end page
 * jumps without animation to its real twin. AutoScrollTask reposts itself every loopTime ms.
 * Attaching, touch release and setData (re)post it; touch down and detaching cancel it. setAdapter
 * must come before setData, which does nothing without an adapter.
 */
package selnevia.instagram.video.downloader.photo.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.ig.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import app.qa.ui.BannerAdAdapter

class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    val pageChangeCallback = PageChangeCallback()
    private var adapter: BannerAdAdapter? = null
    private var showIndicator = true
    /**
     * The list last passed to setData, used to report the item shown to onShowListener.
     */
    private var items: List<ValbeFenInfo>? = null
    var onShowListener: ((model: ValbeFenInfo) -> Unit)? = null

    private val viewPager: ViewPager2

    private val indicatorContainer: RadioGroup

    // loop调用
    private val loop = true

    // 是否自动滚动
    private val autoScroll = true

    // 时间间隔
    private var loopTime: Long = 2 * 1000

    val startPosition = 1

    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    /**
     * Half the system slop, so a horizontal drag is claimed from the parent sooner.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop / 2

    private val autoScrollTask: AutoScrollTask = AutoScrollTask(this)

    /** The banner's pager. */
    val mViewPager2: ViewPager2 get() = viewPager

    /** The auto-scroll task the banner posts to itself. */
    val loopTask: Runnable get() = autoScrollTask

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_banner, this, true)
        viewPager = findViewById(R.id.bannerPage)
        // Pager state is not restored; setAdapter and setData move to startPosition instead.
        viewPager.isSaveEnabled = false
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        indicatorContainer = findViewById(R.id.indicatorContainer)
    }

    /**
     * Any exception from the pager goes to Crashlytics and is swallowed, so a bad position does
     * not crash the view.
     */
    fun moveToPage(position: Int, smooth: Boolean) {
        try {
            viewPager.setCurrentItem(position, smooth)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Holds the banner only weakly, so a queued run does nothing once the banner is gone.
     */
    class AutoScrollTask(banner: Banner) : Runnable {
        val bannerRef: WeakReference<Banner> = WeakReference(banner)

        override fun run() {
            val banner = bannerRef.get() ?: return
            val count = banner.itemCount
            if (count == 0) return
            // Steps one page, wrapping by itemCount: with 5 pages, page 3 goes to 4 and page 4
            // goes to 0.
            banner.currentItem = (banner.currentItem + 1) % count
            banner.postDelayed(banner.autoScrollTask, banner.loopTime)
        }

    }

    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * Stays -1 until a selection is recorded; an idle state before that does nothing.
         */
        private var lastPosition = -1
        private var isDragging = false

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    //用户没有进行拖拽操作
                    isDragging = false
                    if (lastPosition == -1) return
                    if (!loop) return
                    // With 3 items and 5 pages, idling on page 0 jumps to page 3 and idling on
                    // page 4 jumps to page 1.
                    if (lastPosition == 0) {
                        // 第一页跳到最后一页
                        moveToPage(realCount, false)
                    } else if (lastPosition == itemCount - 1) {
                        // 最后一页跳到第一页
                        moveToPage(1, false)
                    }
                }

                ViewPager2.SCROLL_STATE_DRAGGING,
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    //用户发生拖拽操作
                    isDragging = true
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Selections that arrive while no drag or settle is in progress are ignored, so
            // neither the dots nor the listener update.
            if (!isDragging) return
            lastPosition = position
            var index = DEFAULT_INDEX
            // With realCount 3: page 0 maps to 2, page 4 to 0, page 2 to 1.
            index = when {
                !loop -> position
                position == 0 -> realCount - 1
                position == realCount + 1 -> 0
                else -> position - 1
            }
            try {
                // Dots exist only when showIndicator is on and there are at least two items, so
                // the index is range-checked.
                if (index > -1 && index  < indicatorContainer.childCount)
                    indicatorContainer.check(s_2.s(indicatorContainer, index).id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            items?.getOrNull(index)?.let { onShowListener?.invoke(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!autoScroll) return
        // 防止重复添加Callback
        removeCallbacks(autoScrollTask)
        postDelayed(autoScrollTask, loopTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoScrollTask)
    }

    /**
     * Touch down pauses the auto-advance; up, cancel or outside restarts the full delay. The pause
     * is skipped when user input is off.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!viewPager.isUserInputEnabled) return super.dispatchTouchEvent(ev)
        when (ev!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(autoScrollTask)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                if (autoScroll) {
                    removeCallbacks(autoScrollTask)
                    postDelayed(autoScrollTask, loopTime)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Takes the gesture from the parent on down and keeps it on move only for horizontal drags. It
     * releases the gesture on up or cancel. The banner itself never intercepts, since it always
     * returns super's result.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!viewPager.isUserInputEnabled) return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                val disX = abs(x - downX)
                val disY = abs(y - downY)
                // With touchSlop 8, a move of dx 12, dy 5 keeps the gesture; dx 6 or dy 15 hands
                // it back.
                isDragging = (disX > touchSlop && disX > disY)
                parent.requestDisallowInterceptTouchEvent(isDragging)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * A null adapter is ignored and the previous one is kept.
     */
    fun setAdapter(adapter: BannerAdAdapter?) {
        if (adapter != null) {
            this.adapter = adapter
            viewPager.adapter = adapter
            moveToPage(startPosition, false)
        }
    }

    /**
     * Clears and hides the dots; setData rebuilds them only if showIndicator is true.
     */
    fun setBannerConfig(showIndicator: Boolean) {
        this.showIndicator = showIndicator
        indicatorContainer.removeAllViews()
        indicatorContainer.visibility = View.GONE
    }

    fun setData(list: List<ValbeFenInfo>?) {
        val bannerAdapter = this.adapter ?: return
        items = list
        // The adapter's own list is replaced in place; a null or empty list leaves it empty.
        bannerAdapter.items.clear()
        if (!list.isNullOrEmpty()) {
            bannerAdapter.items.addAll(list)
        }
        bannerAdapter.notifyDataSetChanged()

        moveToPage(startPosition, false)

        if (autoScroll) {
            removeCallbacks(autoScrollTask)
            postDelayed(autoScrollTask, loopTime)
        }

        if (showIndicator) {
            // 根据广告个数重新构建小圆点
            val localList = items ?: kotlin.run {
                indicatorContainer.removeAllViews()
                return
            }
            indicatorContainer.removeAllViews()
            // No dots are built for zero or one item.
            if (localList.size <= 1) {
                return
            }
            for (i in 0 until localList.size) {
                // Each dot is 4dp square, rounded: density 2.75 gives 11.5, so 11 px.
                val params = RadioGroup.LayoutParams(
                    (context.resources.displayMetrics.density * 4f + 0.5f).toInt(),
                    (4f * context.resources.displayMetrics.density + 0.5f).toInt()
                )

                // Every dot but the first gets an 8dp left gap.
                params.setMargins(if (i > 0) (8f * context.resources.displayMetrics.density + 0.5f).toInt() else 0, 0, 0, 0)

                val radioButton = RadioButton(context)
                radioButton.buttonDrawable = null
                radioButton.setBackgroundResource(R.drawable.circler_green_selector)
                radioButton.layoutParams = params
                indicatorContainer.addView(radioButton)
            }
            // The first dot is checked to match startPosition.
            indicatorContainer.check(s_2.s(indicatorContainer, 0).id)
            indicatorContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Setting scrolls with animation through moveToPage.
     */
    var currentItem: Int
        get() = viewPager.getCurrentItem()
        set(value) {
            moveToPage(value, true)
        }

    /**
     * Counts adapter pages, which in loop mode differs from realCount, the number of items.
     */
    val itemCount: Int
        get() = adapter?.itemCount ?: 0

    val realCount: Int
        get() = adapter?.items?.size ?: 0

    /**
     * Takes effect from the next post of the task.
     */
    fun setLoopTime(loopTime: Long) {
        this.loopTime = loopTime
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
