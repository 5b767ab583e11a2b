/*
 * Data-binding adapters: adList replaces a UserListAdapter's items and decides whether an ad goes
 * in among them, and visibility maps a boolean to shown or gone.
 */
package app.ui.binding

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.valbefen.ValbeFenManager
import app.insta.model.InsUserProfile
import app.qa.ui.UserListAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
object RecyclerBindings {

    /**
     * Formats times in UTC, so 3725000 ms becomes 01:02:05.
     */
    private val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("GMT+0:00")
    }

    private const val DEFAULT_INDEX = 0

    @BindingAdapter("adList")
    @JvmStatic
    fun submitAdList(view: RecyclerView, list: ArrayList<InsUserProfile>?) {
        // A null list empties the adapter, and a view whose adapter is not a UserListAdapter is
        // left unchanged.
        val itemList = list ?: emptyList()
        (view.adapter as? UserListAdapter)?.apply {
            // 添加广告
            // 1. 检查是否有去广告权限
            val isHasNoAdPermission = billingSource.value == true
            // 2. 没有去广告权限时检查是否已经构建好广告队列
            // 3. 如果有权限或者没有构建好广告队列则不插入广告
            pendingInsert = !isHasNoAdPermission && ValbeFenManager.getAd("ad_icon_home_frequently") != null

            // Items are replaced before insertAdIfNeeded runs, so it works on the new list.
            items.clear()
            items.addAll(itemList)
            // 4. 如果需要插入广告则调用 insertAdIfNeeded()
            if (pendingInsert) insertAdIfNeeded()
            notifyDataSetChanged()
        }
    }

    @BindingAdapter("visibility")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE also frees the view's layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
