/*
 * Shows trending posts in a RecyclerView list that ListAdapter diffs with TrendingDiffCallback.
 * Each row's views are looked up once in the holder, then onBindViewHolder fills them from the
 * model: a Glide thumbnail, a compact like count, a media-type label, a rank badge for the first
 * three positions, the caption and a throttled click that passes the model to the listener.
 */
package app.trending

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.billing.util.MiscUtils
import app.discover.TrendingFragment
import app.insta.isActivityDestroyed
import app.util3.setThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel
import selnevia.instagram.video.downloader.photo.ig.R

class TrendingAdapter(
    callback: TrendingFragment
) : ListAdapter<InsTrendingModel, TrendingAdapter.TrendingViewHolder>(TrendingDiffCallback()) {

    /**
     * Typed as the interface, so the fragment passed in must implement TrendingClickListener; row
     * clicks go through it.
     */
    @JvmField
    val callback: TrendingClickListener = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_trending_item, parent, false)
        return TrendingViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        val model = getItem(position)

        // --- 图片加载逻辑 ---
        // 提取第一项媒体对象
        val firstMedia = model.mediaList?.let { list ->
            list.getOrNull(0)
        }

        // 优先使用 thumbUrl，为空则使用 contentUrl
        val url = firstMedia?.thumbUrl.takeUnless { it.isNullOrEmpty() }
            ?: firstMedia?.contentUrl

        val imageView = holder.thumbImage

        // 加载图片
        // 检查 Activity 是否有效
        if (!imageView.context.isActivityDestroyed()) {
            // 6dp 转换为像素
            val density = holder.itemView.context.resources.displayMetrics.density
            // Radius is 6dp in pixels, rounded to nearest: at density 2.75, 6 × 2.75 + 0.5 = 17.0,
            // giving 17px; center-crop runs before the corners are rounded.
            Glide.with(imageView)
                .load(url)
                .placeholder(R.mipmap.pic_album2)
                .transform(
                    CropTransformation(),
                    RoundedCornersTransformation((6.0f * density + 0.5f).toInt())
                )
                .into(imageView)
        }

        // --- 数据绑定 ---

        // 点赞数
        holder.likeCountText.text = MiscUtils.formatCompactCount((model.starCount ?: 0).toLong())

        // 媒体类型判断
        val isDownloaded = model.isAllComplete
        // One item of type "video" is a single video; more than one item is multi-image whatever
        // the types; an empty list or one non-video item sets neither.
        var isSingleVideo = false
        var isMultiImage = false

        model.mediaList?.let { list ->
            if (list.size == 1 && list[0].mediaType == "video") {
                isSingleVideo = true
            } else if (list.size > 1) {
                isMultiImage = true
            }
        }

        // 设置媒体类型图标
        val typeIcon = holder.mediaTypeIcon
        // Order sets precedence, so a downloaded post always shows the downloaded label; with no
        // match the bitmap is cleared so recycled rows drop an old icon.
        when {
            isDownloaded -> typeIcon.setImageResource(R.mipmap.label_downloaded)
            isMultiImage -> typeIcon.setImageResource(R.mipmap.label_pic)
            isSingleVideo -> typeIcon.setImageResource(R.mipmap.label_video)
            else -> typeIcon.setImageBitmap(null)
        }

        // 排名显示逻辑 (Top 3)
        holder.rankingBadge.apply {
            // Reset on every bind so recycled rows past index 2 hide the badge; positions 0 to 2
            // get their rank image.
            isVisible = position < 3
            when (position) {
                0 -> setImageResource(R.drawable.ic_trending_1)
                1 -> setImageResource(R.drawable.ic_trending_2)
                2 -> setImageResource(R.drawable.ic_trending_3)
            }
        }

        // 文本内容
        holder.captionText.text = model.caption ?: ""

        // 点击监听
        holder.itemView.setThrottledClickListener(500) {
            // The bound model, not the position, is handed over; 500 is passed as the throttle
            // interval.
            callback.onItemClick(model)
        }
    }

    /**
     * Rows are the same item when the first media's contentUrl and the completion flag both match,
     * so a completion change counts as a different item rather than a content update.
     */
    class TrendingDiffCallback : DiffUtil.ItemCallback<InsTrendingModel>() {
        override fun areItemsTheSame(
            oldItem: InsTrendingModel,
            newItem: InsTrendingModel
        ): Boolean {
            val oldFirstUrl = oldItem.mediaList?.let {
                it.getOrNull(0)
            }?.contentUrl

            val newFirstUrl = newItem.mediaList?.let {
                it.getOrNull(0)
            }?.contentUrl

            return oldFirstUrl == newFirstUrl &&
                    oldItem.isAllComplete == newItem.isAllComplete
        }

        override fun areContentsTheSame(
            oldItem: InsTrendingModel,
            newItem: InsTrendingModel
        ): Boolean {
            return oldItem == newItem &&
                    oldItem.isAllComplete == newItem.isAllComplete
        }
    }

    inner class TrendingViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val thumbImage: AppCompatImageView = view.findViewById(R.id.iv_thumb)
        val rankingBadge: AppCompatImageView = view.findViewById(R.id.iv_ranking)
        val mediaTypeIcon: AppCompatImageView = view.findViewById(R.id.iv_media_type)
        val captionText: AppCompatTextView = view.findViewById(R.id.tv_media_content)
        val likeCountText: AppCompatTextView = view.findViewById(R.id.tv_like_count)
    }
}
