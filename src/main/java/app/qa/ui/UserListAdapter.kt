/*
 * Shows a list of user profiles with avatars, names and an unvisited marker, and can place one ad
 * row at position 1. The ad is a placeholder profile whose picture URL equals the tag string.
 * getItemViewType recognizes it only at position 1, and onCreateViewHolder then builds an ad
 * holder, kept in adHolder until that holder is recycled. Callers set pendingInsert and call
 * insertAdIfNeeded, which inserts the ad once the list has items. Only user rows are filled in
 * onBindViewHolder.
 */
package app.qa.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.common.SpUtils
import config2.ServiceLocator
import app.discover.OpenPersonalAction
import selnevia.instagram.video.downloader.photo.ig.R
import app.insta.model.InsUserProfile

class UserListAdapter(val onItemClick:OpenPersonalAction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fixed to "frequent", so binding takes the visited-names branch.
     */
    val fromPage = "frequent"
    val items = ArrayList<InsUserProfile>()
    /**
     * Set by callers before insertAdIfNeeded; that method returns at once while this is false and
     * clears it after inserting.
     */
    var pendingInsert = false
    var adHolder: ValbeFenViewHolder? = null

    // Puts the ad item at position 1, or keeps it pending until the list has items
    fun insertAdIfNeeded() {
        if (!pendingInsert) return
        if (items.isNotEmpty()) {
            // With three users, the ad goes to index 1 and the second user moves to index 2. If
            // index 1 already holds the ad, nothing changes. With one user, the ad is appended,
            // which is also index 1.
            if (items.size >= 2) {
                if (items[1].profilePicUrl != adTag) {
                    items.add(1, adItem)
                } else return
            } else {
                items.add(adItem)
            }
            notifyItemInserted(1)
            pendingInsert = false
        } else {
            pendingInsert = true
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only position 1 is checked, so the placeholder is rendered as an ad only there; anywhere
     * else it gets the user view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 1) {
            val item = items[position]
            if (item.profilePicUrl == adTag) {
                return adViewType
            }
        }
        return UserViewHolder.viewType
    }
    val adTag = "AD_ICON_TAG"
    /**
     * Placeholder row; its picture URL carries the same tag string that getItemViewType and
     * insertAdIfNeeded test for.
     */
    private val adItem = InsUserProfile().apply {
        profilePicUrl = "AD_ICON_TAG"
    }
    private val adViewType = 1
    val billingSource = BillingManager.getInstance().billingSource
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is UserViewHolder) {
            val item = items[position]
            val fromPage = fromPage
            holder.item = item

            Glide.with(holder.itemView.context)
                .load(item.profilePicUrl)
                .transform(CircleCrop())
                .placeholder(R.mipmap.head_default)
                .into(holder.avatar)

            val userName = item.userName
            holder.nameText.text = userName

            val isFrequent = fromPage == "frequent"
            val redDot = holder.redDot
            val whiteDot = holder.whiteDot
            if (isFrequent) {
                val visitedUserRepo = ServiceLocator.getVisitedUserRepo()
                // A null value from the repository is treated as no visited names, so every user
                // then shows the dots.
                val visitedUserNames: List<String> = visitedUserRepo
                    .getVisitedUserNames().value ?: listOf()
                // A null user name is compared as the empty string.
                val isVisited = visitedUserNames.contains(userName ?: "")
                if (isVisited) {
                    whiteDot.isVisible = false
                    redDot.isVisible = false
                } else {
                    whiteDot.isVisible = true
                    redDot.isVisible = true
                }
            } else if (fromPage == "search") {
                // In the search branch only the first row can show the dots, based on a stored
                // flag.
                if (holder.bindingAdapterPosition == 0) {
                    val visitedUserRepo = ServiceLocator.getVisitedUserRepo()
                    val isVisited = SpUtils.getBoolean(visitedUserRepo.context, "is_search_first_user_visited")
                    if (isVisited) {
                        whiteDot.isVisible = false
                        redDot.isVisible = false
                    } else {
                        whiteDot.isVisible = true
                        redDot.isVisible = true
                    }
                } else {
                    whiteDot.isVisible = false
                    redDot.isVisible = false
                }
            } else {
                whiteDot.isVisible = false
                redDot.isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = if (viewType == adViewType) {
            val ctx = parent.context
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_ad, parent, false
            )
            val res = ValbeFenViewHolder(ctx, view)
            // Kept in adHolder until onViewRecycled clears it.
            adHolder = res
            res
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_user, parent, false
            )
            UserViewHolder(
                view,
                fromPage,
                onItemClick
            )
        }
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ValbeFenViewHolder) {
            // Releases the ad holder's helper and resets its expanded flag before the holder can
            // be reused, then drops the adapter's reference.
            holder.adHelper.onDestroy()
            holder.expanded = false
            adHolder = null
        }
    }
}
