/*
 * Shows the discover topics page in one of two modes, chosen by TopicsManager.hasSelectedType: a
 * tabbed pager of topic types and their sub-types, or a picker where the user first chooses types.
 * onViewCreated builds a TopicsController around the inflated binding, calls bindTopics, and
 * registers an observer on TopicsManager.topicTypesLiveData. onDestroyView removes that observer
 * and destroys the pager adapter's lifecycle owner. bindTopics reads the controller's current type
 * and sub-type, fills the tabs, the pager and the sub-type list from TopicsManager.sortedTypes,
 * and restores the selection. Choices made in the picker are saved off the main thread and
 * reported as an analytics event.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconRowBaseBinding
import app.databinding.TopicsBinding
import app.home2.HomeTaskRefreshAction
import logging.AppLogger
import app.topics.TopicsManager
import app.topics2.LogRefreshData
import app.topics2.LogRefreshSubTab
import app.topics2.LogSubTabPosition
import app.topics2.TopicsController
import app.topics2.DiscoverAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registers as pager item 2; onLoadMore is passed only to the TopicsController.
 */
class TopicsFragment(
    private val onLoadMore: HomeTaskRefreshAction
) : TopicFragment(2) {
    companion object {
        /**
         * Shared fallback position for the type, its sub-type and the selected tab, used when
         * nothing is selected yet or the earlier type is gone.
         */
        const val defaultIndex = 0
    }

    /**
     * Created in onViewCreated only when an activity is attached; while it is null, bindTopics
     * skips all tab and pager work.
     */
    private var presenter: TopicsController? = null
    /**
     * Kept so that onDestroyView removes the same instance that was registered with
     * observeForever.
     */
    private var typesObserver: ActivityDataObserver? = null
    private val columnCount = 2

    /**
     * Set in onCreateView; bindTopics and scrollToTop must not run before that.
     */
    private lateinit var binding: TopicsBinding

    /**
     * Rebuilds the UI from TopicsManager's current state and may run more than once, so existing
     * tabs are updated in place and only missing ones are added.
     */
    fun bindTopics() {
        // Selected mode shows the list container and hides the picker's scroll view.
        if (TopicsManager.hasSelectedType) {
            AppLogger.e(ShowListPageMessage)
            binding.container.isInvisible = false
            binding.scrollView.isGone = true
            // With no sorted types, the container is shown but left unfilled.
            val types = TopicsManager.sortedTypes ?: return
            presenter?.let { presenter ->
                presenter.topicsTypeList = types
                AppLogger.e(LogRefreshData(presenter, types))
                // A type chosen earlier is kept and found again by its position in the new list.
                val topicsType = presenter.currentTopicsType
                if (topicsType == null) {
                    // First bind picks type 0 and that type's sub-type 0; either is null when the
                    // list is empty or the type has no sub-types.
                    val first = types.getOrNull(defaultIndex)
                    presenter.currentTopicsType = first
                    val type = first?.subTypeList?.getOrNull(defaultIndex)
                    presenter.currentSubType = type
                    presenter.selectedTabIndex = defaultIndex
                } else {
                    // A type no longer in the list gives indexOf -1, so the tab falls back to 0,
                    // while currentTopicsType itself is left unchanged.
                    val indexOf = types.indexOf(topicsType)
                    presenter.selectedTabIndex =
                        if (indexOf == -1) defaultIndex else indexOf
                }
                presenter.binding.apply {
                    tabLayout.run {
                        // Tab i mirrors type i; strings come from the controller's activity.
                        types.forEachIndexed { index, topicsType ->
                            val tab = getTabAt(index)
                            val context = presenter.activity
                            // An existing tab only has its icon and name refreshed, and only when
                            // its custom view holds all three expected views.
                            if (tab != null) {
                                val tvName =
                                    tab.customView?.findViewById<TextView>(R.id.tvName)
                                val ivIcon =
                                    tab.customView?.findViewById<ImageView>(R.id.ivIcon)
                                val clContent =
                                    tab.customView?.findViewById<ConstraintLayout>(R.id.clContent)
                                if (tvName != null && ivIcon != null && clContent != null) {
                                    ivIcon.setImageResource(topicsType.resId)
                                    tvName.text =
                                        context.getString(topicsType.textId)
                                }
                            } else {
                                // A missing tab gets a freshly inflated icon row, created with no
                                // parent and not attached, which is appended as a new tab.
                                val iconRowBaseBinding = IconRowBaseBinding.inflate(
                                    LayoutInflater.from(this.context),
                                    null,
                                    false
                                ).apply {
                                    ivIcon.setImageResource(topicsType.resId)
                                    tvName.text =
                                        context.getString(topicsType.textId)
                                    // Extra 12dp at the outer edge of the first and last tab
                                    if (index == 0) {
                                        // Worked example: a density of 2.75 gives (2.75 * 12 +
                                        // 0.5).toInt() = 33 px, where the + 0.5 rounds to the
                                        // nearest pixel. With a single type, only this
                                        // left-padding branch runs, because of the else-if.
                                        clContent
                                            .setPadding(
                                                context.resources.displayMetrics.density
                                                    .let { (it * 12 + 0.5f).toInt() },
                                                clContent.paddingTop,
                                                clContent.paddingRight,
                                                clContent.bottom
                                            )
                                    } else if (index == types.size - 1) {
                                        clContent
                                            .setPadding(
                                                clContent.paddingLeft,
                                                clContent.paddingTop,
                                                context.resources.displayMetrics.density
                                                    .let { (it * 12 + 0.5f).toInt() },
                                                clContent.bottom
                                            )
                                    }
                                }
                                newTab().apply {
                                    customView = iconRowBaseBinding.root
                                }.let {
                                    addTab(it)
                                }
                            }
                        }
                    }
                    // Selection happens after every tab exists, so the index is in range; an
                    // out-of-range index makes getTabAt return null and nothing is selected.
                    tabLayout.getTabAt(presenter.selectedTabIndex)?.select()
                    presenter.selectTab(presenter.selectedTabIndex)
                    // The pager holds every sub-type of every type, flattened in order: types with
                    // [a, b] and [c] give pages a, b, c. Types with a null sub-type list add
                    // nothing.
                    val list = arrayListOf<TopicsSubType>()
                    presenter.subTypeList = list
                    types.forEach {
                        val subTypeList = it.subTypeList ?: return@forEach
                        list.addAll(subTypeList)
                    }
                    // notifyDataSetChanged makes the pager redraw with the new flat list.
                    presenter.pagerAdapter?.apply {
                        topics = list
                        notifyDataSetChanged()
                    }
                    // Jumps without animation to the page of the remembered sub-type.
                    presenter.currentSubType?.let { topicsSubType ->
                        val indexOf = list.indexOf(topicsSubType)
                        pager.setCurrentItem(indexOf, false)
                    }

                    presenter.apply {
                        // Unlike the pager's flat list, the horizontal sub-type list shows only
                        // the current type's sub-types.
                        currentTopicsType?.let {
                            val topicsType = it
                            presenter.topicsSubTypeAdapter?.apply {
                                topics = topicsType.subTypeList
                                notifyDataSetChanged()
                            }
                            currentSubType?.let {
                                AppLogger.e(LogRefreshSubTab(it))
                                // A null sub-type list counts as not found; a sub-type that
                                // belongs to another type also gives -1, which skips both the
                                // highlight and the scroll.
                                val indexOf = topicsType.subTypeList?.indexOf(it) ?: -1
                                AppLogger.e(LogSubTabPosition(indexOf))
                                if (indexOf == -1) {
                                    return@let
                                }
                                // After marking the selected sub-type, the holders already
                                // attached are recoloured directly.
                                presenter.topicsSubTypeAdapter?.apply {
                                    selectedType = it
                                    attachedHolders.forEach {
                                        it.updateTextColor()
                                    }
                                }
                                // Brings the selected sub-type into view in the sub-type list.
                                recyclerView.scrollToPosition(indexOf)
                            }
                        }
                    }
                }

            }
        } else {
            // Picker mode needs an activity for its strings and for saving; without one, nothing
            // changes.
            val activity = activity ?: return
            AppLogger.e(ShowSelectPageMessage)
            binding.container.isGone = true
            binding.scrollView.isGone = false
            // Runs when the user confirms a selection in the picker.
            binding.selectedTopics.setResultListener { selectedList ->
                GlobalScope.launch(Dispatchers.IO) {
                    TopicsManager.saveSelectedTypes(activity, selectedList)
                }
                val elements: Bundle = Bundle(1).apply {
                    putString("from", "home")
                }
                var parameter = ""
                // Joins the type ids with underscores and no trailing one: ids "a", "b", "c" give
                // "a_b_c", and a single id gives just that id.
                selectedList.forEachIndexed { index, topicsType ->
                    val typeId = topicsType.id
                    val element: String = if (index == selectedList.size - 1) {
                        typeId
                    } else {
                        "${typeId}_"
                    }
                    parameter = "$parameter$element"
                }
                // Read at confirm time; once the fragment is detached it is null and no event is
                // logged, though the save above still runs.
                val context = context
                elements.putString("type", parameter)
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("discover_type_confirm", elements)
                    androidx.activity.k_2.k("discover_type_confirm", elements, AppLogger)
                }
            }
            // The tip is a format string taking one argument, which is filled with the preferences
            // label.
            val format = activity.getString(R.string.topics_modify_tip)
            val format2 = String.format(
                format,
                activity.getString(R.string.my_preferences)
            )
            binding.emptyText.text = format2
        }
    }

    /**
     * Must run before onViewCreated, which reads binding through bindTopics.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller must exist before bindTopics runs, because without it no tabs or pages
        // are built.
        activity?.let { activity ->
            presenter = TopicsController(activity, binding, onLoadMore)
            bindTopics()
        }
        activity?.let {
            // observeForever takes no lifecycle owner, so updates arrive whatever the fragment's
            // state, until onDestroyView removes the observer.
            val observer = ActivityDataObserver(it, this)
            typesObserver = observer
            TopicsManager.topicTypesLiveData.observeForever(observer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view binds the current types itself and adds its own observer; its new pager's
        // holders watch the downloads afresh.
        typesObserver?.let { TopicsManager.topicTypesLiveData.removeObserver(it) }
        typesObserver = null
        // Destroys the lifecycle owner held by the controller's pager adapter; the next
        // onViewCreated replaces the controller.
        presenter?.run { pagerAdapter.lifecycleOwner.destroy() }
    }

    /**
     * Empty and without super, so nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * The pager's first child, when it is a RecyclerView, holds the page views. The holder at the
     * current page, if it is a DiscoverHolder, has its inner list scrolled to the top; nothing
     * happens if that page is not laid out.
     */
    override fun scrollToTop() {
        presenter?.apply {
            (binding.pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(binding.pager.currentItem)?.let {
                (it as? DiscoverAdapter.DiscoverHolder)?.recyclerView?.scrollToPosition(0)
            }
        }
    }
}
