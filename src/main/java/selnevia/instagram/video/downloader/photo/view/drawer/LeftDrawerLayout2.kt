package selnevia.instagram.video.downloader.photo.view.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BannerBaseBinding
import app.ui5.BaseActivity
import drawer2.CtaAdapter
import drawer2.CtaAdapterFactory
import drawer2.DrawerHeaderAdapter
import drawer2.DrawerItem
import drawer2.DrawerItemClickListener
import drawer2.ExecModuleListener

/**
 * Content of the main screen's left drawer (layout_left_drawer2): one list made of the account
 * header and the menu rows, and the banner under it. Menu clicks go to the item click listener by
 * the row's position in DrawerItem.
 */
class LeftDrawerLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: BannerBaseBinding = BannerBaseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by bindActivity, which needs the activity the header opens screens from.
     */
    lateinit var headerAdapter: DrawerHeaderAdapter

    private val ctaAdapter: CtaAdapter by lazy(CtaAdapterFactory(this))

    private var onCloseListener: (() -> Unit)? = null

    private var onItemClickListener: DrawerItemClickListener? = null

    init {
        orientation = VERTICAL
        binding.rvList.layoutManager = LinearLayoutManager(context)
    }

    fun bindActivity(activity: BaseActivity) {
        // The header opens the login or the account screen itself, then closes the drawer.
        headerAdapter = DrawerHeaderAdapter(activity) {
            onCloseListener?.invoke()
        }
        ctaAdapter.clickListener = object : ExecModuleListener {
            override fun onItemClick(item: DrawerItem) {
                onItemClickListener?.onItemClick(item.ordinal)
            }
        }
        binding.rvList.adapter = ConcatAdapter(headerAdapter, ctaAdapter)
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    fun setOnItemClickListener(listener: DrawerItemClickListener) {
        onItemClickListener = listener
    }

    companion object {
        @JvmStatic
        fun getCtaAdapter(layout: LeftDrawerLayout2): CtaAdapter = layout.ctaAdapter

        /**
         * The menu rows, in the order DrawerItem declares them.
         */
        @JvmStatic
        fun getMenuItems(layout: LeftDrawerLayout2): ArrayList<DrawerItem> = ArrayList(DrawerItem.values().asList())
    }
}
