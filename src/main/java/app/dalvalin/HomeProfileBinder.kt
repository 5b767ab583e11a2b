/*
 * Binds a chosen task into DalvaLinActivity's controller. It records the task as current and fills
 * the recommend header, the placeholder card and the task preview with the owner's name and
 * avatar, the media label and the thumbnail. It then refreshes the task's state.
 * HomeProfileRefresher repeats only that last step.
 */
package app.dalvalin

import android.view.View
import bean.TaskVO
import app.timeline.PersonalBean
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity
import selnevia.instagram.video.downloader.photo.ig.R

class HomeProfileBinder(private val activity: DalvaLinActivity): Function1<TaskVO?, Unit> {
    override fun invoke(task: TaskVO?) {
        if (task != null) {
            val controller = activity.controller
            // A null task, a missing controller or a task equal to currentTask stops here, so
            // delivering the same task twice rebinds nothing.
            if (controller != null && task != controller.currentTask) {
                controller.currentTask = task
                val recommendHolder = controller.recommendHolder
                recommendHolder.activity.apply {
                    val mediaInfo = task.mediaInfo
                    binding.tvName.text = mediaInfo.userName
                    Glide.with(binding.ivProfile).load(mediaInfo.avatarUrl).placeholder(R.mipmap.ic_avatar_default).into(binding.ivProfile)
                    ViewUtils.setThrottledClickListener(500, View.OnClickListener {
                        recommendHolder.onBulkDownloadClick()
                    }, binding.clPostInfo)
                }
                // The header gets the PersonalBean for this owner before refreshState runs, so the
                // refresh works on the new manager.
                recommendHolder.taskManager = PersonalBean.getOrCreate(task.mediaInfo.userName, task.mediaInfo.userId, task.mediaInfo.avatarUrl, true)
                recommendHolder.refreshState()
                controller.placeholderHolder.apply {
                    binding.nameView.text = task.mediaInfo.userName
                    Glide.with(binding.avatarImage).load(task.mediaInfo.avatarUrl)
                        .placeholder(R.drawable.ic_personal_default2).into(binding.avatarImage)
                }
                controller.binding.apply {
                    // Only the exact string "video" picks the video label; any other type, null
                    // included, gets the picture label.
                    ivLabel.setImageResource(
                        if (task.mediaInfo.mediaType == "video") {
                            R.mipmap.label_video
                        } else {
                            R.mipmap.label_pic
                        }
                    )
                    val thumbnailUrl = task.mediaInfo.thumbnailUrl
                    // A null or empty thumbnail URL falls back to the default trending thumbnail.
                    if (!thumbnailUrl.isNullOrEmpty()) {
                        Glide.with(ivPic).load(thumbnailUrl).centerCrop().into(ivPic)
                    } else {
                        ivPic.setImageResource(R.mipmap.ic_trending_thumbnail_default)
                    }
                    ViewUtils.setThrottledClickListener(500, View.OnClickListener {
                        controller.updateTaskState(task)
                    }, ivRetry)
                }
                // Runs once on bind; the retry button, throttled to 500 ms, repeats the same call.
                controller.updateTaskState(task)
            }
        }
    }
}
