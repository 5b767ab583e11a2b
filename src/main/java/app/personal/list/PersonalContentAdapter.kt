/*
 * Supplies the fixed two pages of an item's inner pager: position 0 is the list page and position
 * 1 is the story page. Each created holder is kept in listHolder or storyHolder, so
 * PersonalAdapter can push data into it and read its selection directly. onBindViewHolder feeds
 * both pages from currentItem, so currentItem must be set before binding for content to appear.
 */
package app.personal.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding
import app.databinding.TabPagerBinding2
import app.timeline.PersonalBean
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalContentAdapter(
    val activity: PersonalActivity,
    private val checkChooseIntercept: () -> Boolean,
    private val chooseChangedListener: () -> Unit,
    private val onPageSelected: (() -> Unit)?,
    private val onSelectionChanged: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Points to the most recently created list page and stays null until the pager creates it.
     */
    var listHolder: PersonalViewHolder? = null

    var storyHolder: PersonalStoryViewHolder? = null

    var currentItem: PersonalBean? = null

    /**
     * Position 0 gives view type 1 (list page), and every other position gives 2 (story page);
     * onCreateViewHolder switches on these values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            else -> 2
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Each holder receives only its matching call, because the other safe cast yields null and is
     * skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PersonalViewHolder)?.setDataSource(currentItem)
        (holder as? PersonalStoryViewHolder)?.bindHighlights(currentItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                listHolder = PersonalViewHolder(
                    activity = activity,
                    binding = RefreshListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    checkChooseIntercept = checkChooseIntercept,
                    chooseChangedListener = chooseChangedListener,
                    dataChangedListener = this.onSelectionChanged,
                )
                return listHolder!!
            }

            else -> PersonalStoryViewHolder(
                activity = activity,
                binding = TabPagerBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                shouldInterceptChoose = checkChooseIntercept,
                onChooseChanged = chooseChangedListener,
                onTabChanged = onPageSelected,
                onRefresh = this.onSelectionChanged,
            ).also {
                // Stored so that PersonalAdapter can reach the story page's pager and adapters.
                storyHolder = it
            }
        }
    }
}
