/*
 * Binds each PersonalBean to a page that holds a two-tab strip and a nested pager, whose pages
 * come from a PersonalContentAdapter built once per holder. Tapping a tab moves the inner pager,
 * fires the optional page and selection callbacks, and restyles the tab labels. Bound holders are
 * tracked in a set, so getSelectedItems can find the holder showing a given item. It then collects
 * the selected tasks from whichever inner page is current. Rebinding detaches the previous bean's
 * callbacks and clears selections before the new bean is shown.
 */
package app.personal.list

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabsBindingBase
import app.databinding.TextBinding
import app.timeline.PersonalBean
import bean.TaskVO
import com.google.android.material.tabs.TabLayout
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.AppLogger

class PersonalAdapter(
    private val activity: PersonalActivity,
    private val checkChooseIntercept: () -> Boolean,
    private val chooseChangedListener: () -> Unit,
    private val onPageSelected: (() -> Unit)?,
    private val onSelectionChanged: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list behaves as empty, giving an item count of zero.
     */
    var items: ArrayList<PersonalBean>? = null
    /**
     * Holders are added here on bind and removed on recycle, and getSelectedItems searches this
     * set by item.
     */
    val boundHolders = HashSet<PersonalItemHolder>()

    inner class PersonalItemHolder(
        val binding: TabsBindingBase,
    ) : RecyclerView.ViewHolder(binding.root) {
        // Created once per holder and reused across rebinds; its listHolder and storyHolder stay
        // null until the inner pager creates those pages.
        val contentAdapter: PersonalContentAdapter?

        var item: PersonalBean? = null

        init {
            // Tab order must match the inner adapter's pages (index 0 list, index 1 story), so
            // tab.position maps directly to a pager page.
            var tabs = listOf(
                activity.getString(R.string.posts),
                activity.getString(R.string.story)
            )
            with(binding.tabLayout) {
                tabs.forEachIndexed { index, tab ->
                    val container = TextBinding.inflate(LayoutInflater.from(context))
                    container.textView.text = tab
                    newTab().also {
                        it.customView = container.root
                        addTab(it)
                    }
                }
                // On selection, the inner pager scrolls to the same index, both optional callbacks
                // run, and then the labels are recolored.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab ?: return

                        binding.viewPager.setCurrentItem(tab.position, true)

                        AppLogger.logBus.e {
                            "onTabSelected: "
                        }

                        onPageSelected?.invoke()

                        onSelectionChanged?.invoke()

                        selectTab(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                })
                // Styles the first label as selected at creation; this only restyles labels and
                // does not select the tab in the TabLayout.
                selectTab(0)
            }
            with(binding.viewPager) {
                this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {

                    }
                })
                // Swiping is disabled, so pages change only through tab selection.
                isUserInputEnabled = false
            }

            contentAdapter = PersonalContentAdapter(
                activity,
                checkChooseIntercept,
                chooseChangedListener,
                onPageSelected,
                onSelectionChanged,
            )
            binding.viewPager.adapter = contentAdapter
        }

        // Clears the list selection and releases the adapter of every story page, so a rebound
        // holder starts with nothing selected.
        fun release() {
            contentAdapter?.listHolder?.clearSelection()

            contentAdapter?.storyHolder?.adapter?.holders?.forEach {
                it.adapter.release()
            }
        }

        // Only restyles labels: the tab at selectIndex gets colorAccent, and the others get black.
        // An out-of-range index, such as 5 with two tabs, styles every tab as unselected.
        fun selectTab(selectIndex: Int) {
            AppLogger.logBus.e {
                "setSelectTab: selectIndex: $selectIndex, tabCount: ${binding.tabLayout.tabCount}"
            }

            val selectedColor = ContextCompat.getColor(activity, R.color.colorAccent)
            val unselectedColor = ContextCompat.getColor(activity, R.color.black)

            with(binding) {
                for (index in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(index) ?: continue
                    val isSelected = index == selectIndex
                    val selectColor = if (isSelected) selectedColor else unselectedColor

                    tab.customView?.run {
                        findViewById<TextView>(R.id.tvName).also {
                            it?.setTextColor(selectColor)
                            // Text appearance changes only on Android P and later; older versions
                            // get the color change alone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                it?.setTextAppearance(
                                    when {
                                        isSelected -> R.style.TextBase_Bold
                                        else -> R.style.TextBase_Regular
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PersonalItemHolder(
            binding = TabsBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Order matters here: the old bean's timeline and story callbacks are nulled and its story map
     * cleared before the holder takes the new bean. This stops the previous item from pushing
     * updates into a reused holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PersonalItemHolder
        // For an out-of-range position, item is null, so the holder is registered but keeps its
        // old content.
        val item = items?.getOrNull(position)
        boundHolders.add(holder)

        if (item != null) {
            holder.item?.also {
                it.timeline.callback = null
                it.stories.callback = null
                it.stories.storyMap.clear()
            }

            holder.item = item

            // Pushes the bean into inner pages that already exist; pages created later read
            // currentItem when they are bound.
            holder.contentAdapter?.let {
                it.currentItem = item
                it.listHolder?.setDataSource(item)
                it.storyHolder?.bindHighlights(item)
            }

            // Resets to the first page without animation, and selects and styles tab 0, so every
            // bind starts on the list page.
            holder.binding.viewPager.setCurrentItem(0, false)
            holder.binding.tabLayout.getTabAt(0)?.select()
            holder.selectTab(0)
            holder.release()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as PersonalItemHolder
        boundHolders.remove(holder)
    }

    /**
     * Returns the selected tasks for the item at position, taken from the bound holder that shows
     * it. The result is null when no such holder is bound or the needed inner page is missing.
     */
    fun getSelectedItems(position: Int): HashSet<TaskVO>? {
        val selectedItem = items?.getOrNull(position)

        // Matching uses equality on the bean; if equal beans are bound, whichever holder the set
        // yields first is used.
        val holder = boundHolders.find {
            it.item == selectedItem
        }

        val contentAdapter = holder?.contentAdapter

        return when {
            // When holder is null, this comparison is false and the else branch runs, which then
            // returns null because contentAdapter is null.
            holder?.binding?.viewPager?.currentItem == 0 -> {
               fun getListSelectedTasks(): HashSet<TaskVO>? {
                   // mapNotNull drops any selected entry for which getOrCreateTask returns null.
                   return contentAdapter?.listHolder?.adapter?.selectedItems?.mapNotNull {
                       it.getOrCreateTask()
                   }?.toHashSet()
               }
                getListSelectedTasks()
            }

            else -> {
                fun getStorySelectedTasks(): HashSet<TaskVO>? {
                    val storyHolder = contentAdapter?.storyHolder

                    var result: HashSet<TaskVO>? = null

                    storyHolder?.let {
                        // Looks up the highlight at the story pager's current index, finds the
                        // nested holder bound to that highlight, and converts that holder's
                        // selection using storyHolder.highlights.
                        val currentHighlightIndex = storyHolder.binding.pager.currentItem
                        val currentHighlight =
                            storyHolder.adapter?.items?.getOrNull(currentHighlightIndex)
                        val selectedItems = storyHolder.adapter?.holders?.find {
                            it.item == currentHighlight
                        }?.adapter?.selectedItems;
                        // When storyHolder exists but no nested holder or selection matches, the
                        // result is an empty set rather than null.
                        result = selectedItems?.mapNotNull {
                            it.getOrCreateTask(storyHolder.highlights)
                        }?.toHashSet() ?: HashSet()
                    }

                    return result
                }

                getStorySelectedTasks()
            }
        }
    }
}
