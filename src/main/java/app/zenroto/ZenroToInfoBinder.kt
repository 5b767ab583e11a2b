/*
 * Fills the vertical, horizontal and music info layouts of one screen binding with a task's media
 * data and keeps them in step with playback and audio-extraction state. bindTaskInfo sets texts,
 * covers, selected-task observers and throttled click listeners. bindPlayControl hands one
 * StyledPlayerControlView to whichever layout isMusicMode and isHorizontalMode select. The other
 * methods push audio status, tip visibility and playing state into the layouts. The mode flags are
 * read only when bindPlayControl runs, so a later change takes effect only at its next call.
 */
package app.zenroto

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.util3.ViewUtils.setThrottledClickListener
import app.databinding.ZenroToBinding
import app.billing.util.MiscUtils
import app.image.RoundedCornersTransformation
import logging.AppLogger
import app.player.PlayerManager
import bean.TaskVO
import app.insta.setVisibleDelayed
import app.insta.showDelayed
import com.bumptech.glide.Glide
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView

class ZenroToInfoBinder(binding: ZenroToBinding) {

    /**
     * Inside each apply block, binding is the layout's own binding, because the constructor
     * parameter is not a property and is visible only to initializers.
     */
    fun bindTaskInfo(fragment: ZenroToFragment, activity: ZenroToActivity, taskVO: TaskVO, from: String) {
        infoLayout.apply {
            type = from

            val info = taskVO.mediaInfo

            // The cover view is hidden for a null or empty URL, but Glide is still asked to load
            // it.
            binding.downloadIcon.isVisible = !info.coverUrl.isNullOrEmpty()
            Glide.with(this).load(info.coverUrl).transform(RoundedCornersTransformation()).into(binding.downloadIcon)
            binding.shareText.text = info.title
            binding.downloadText.text = info.description
            binding.countText.text = MiscUtils.formatCompactCount(taskVO.lastUpdate)
            // The top row shows only for a positive lastUpdate outside History. For example,
            // lastUpdate 0 or from "History" hides it.
            binding.horizontalTopLayout.isVisible = taskVO.lastUpdate > 0 && from != "History"

            updateFold()

            // Posted to the text view, so tips are recomputed later on the UI thread, after the
            // title and description set above.
            binding.downloadText.post {
                updateMediaTips()
            }

            // The fragment is the lifecycle owner, so this observer stops with the fragment. Each
            // call of bindTaskInfo adds another observer.
            DownloadStore2.selectedTask.observe(fragment, Observer(InfoLayoutUpdater(taskVO, this, fragment)))

            updateDownloadStatus(fragment, taskVO, false)
            // All three click targets use the same 500 throttle value, so rapid repeat taps do not
            // each start an action.
            setThrottledClickListener(500, DownloadClickListener(this, activity, taskVO, from, fragment), binding.downloadButton)
            setThrottledClickListener(500, PreviewInfoClickListener(this, taskVO, activity), binding.downloadIcon)
            setThrottledClickListener(500, ItemInfoClickListener(this, taskVO, activity), binding.shareText)
        }
        horizontalInfoLayout.apply {
            historyTag = from
            previewActivity = activity

            // The horizontal layout follows the same selected task with its own updater and status
            // refresh.
            DownloadStore2.selectedTask.observe(fragment, Observer(MultiInfoUpdater(taskVO, this, fragment)))

            updateDownloadStatus(fragment, taskVO, false)
            setThrottledClickListener(500, PreviewDownloadClickListener(this, activity, taskVO, from, fragment), binding.tvSubtitle2)
        }

        // The music layout shows only the cover and title; play controls are attached separately
        // by bindPlayControl.
        musicInfoLayout.apply {

            val info = taskVO.mediaInfo
            binding.backIcon.isVisible = !info.coverUrl.isNullOrEmpty()
            Glide.with(this).load(info.coverUrl).transform(RoundedCornersTransformation()).into(binding.backIcon)
            binding.actionText.text = info.title
        }
    }
    /**
     * These are taken from the constructor binding once; infoHorizontalLayout is only a second
     * name for horizontalInfoLayout.
     */
    val musicInfoLayout: MusicInfoLayout = binding.musicInfo
    val infoLayout: MultiInfoLayout = binding.infoLayout
    val horizontalInfoLayout: MultiInfoHorizontalLayout = binding.horizontalInfo
    val infoHorizontalLayout: MultiInfoHorizontalLayout get() = horizontalInfoLayout

    var isMusicMode = false
    var isHorizontalMode = false

    fun bindPlayControl(isAudio: Boolean, videoManager: PlayerManager, playControlView: StyledPlayerControlView?) {
        // Music mode wins over horizontal mode; with both flags false, the vertical infoLayout
        // gets the controls.
        when {
            isMusicMode -> {
                musicInfoLayout.run {
                    AppLogger.e(RegisterControlViewLog(playControlView))
                    // The previously held control view is detached first, so it stops driving
                    // these widgets before the new one is attached.
                    this.playControlView?.detach(isAudio)
                    this.playControlView = playControlView
                    setSpeed(videoManager.playbackSpeed)
                    // The loop icon is chosen from the player's playWhenReady: true shows loop
                    // order, false shows loop single.
                    val isLoopOrder = videoManager.playWhenReady
                    binding.shareIcon.setImageResource(if (isLoopOrder) R.drawable.ic_loop_order else R.drawable.ic_loop_single)
                    playControlView?.attachViews(binding.durationText, binding.timeBar, binding.positionText, binding.playIcon, null, true)
                    // An unknown play state shows the pause icon
                    if (this.playControlView?.isPlaying() != false) {
                        binding.playIcon.setImageResource(R.drawable.ic_pause)
                    } else {
                        binding.playIcon.setImageResource(R.drawable.ic_play)
                    }
                }
            }
            isHorizontalMode -> {
                horizontalInfoLayout.run {
                    AppLogger.e(PlayerControlLogger(playControlView))
                    this.playControlView?.detach(isAudio)
                    this.playControlView = playControlView
                    playControlView?.attachViews(binding.tvSubtitle, binding.timeBar, binding.tvTitle, binding.ivFullscreen, binding.ivCover, true)
                    // The stored playControlShown is reapplied, because the newly attached view
                    // starts from its own state.
                    setPlayControlVisibility(playControlShown)
                }
            }
            else -> {
                infoLayout.run {
                    AppLogger.e(RegisterControlViewLog2(playControlView))
                    this.playControlView?.detach(isAudio)
                    this.playControlView = playControlView
                    playControlView?.attachViews(binding.detailText, binding.timeBar, binding.durationText, binding.playControlIcon, null, false)
                    // Controls are shown or hidden according to showVideoInfo, so a new control
                    // view matches what the layout already shows.
                    setPlayControlVisibility(showVideoInfo)
                }
            }
        }
    }

    fun updateTipVisibility(isAudio: Boolean) {
        infoLayout.binding.timeLayout.apply {
            // Only a hidden tips row is scheduled to appear, so a visible one is left as is.
            if (!isVisible) setVisibleDelayed(isAudio, TipsDisplayHandler(infoLayout))
        }
        // For audio the music panel appears after a delay; otherwise it is hidden at once.
        musicInfoLayout.binding.rootLayout.apply { if (isAudio) showDelayed() else isVisible = false }
    }

    fun updateAudioStatus(visibility: Int, isExtract: Boolean) {
        infoLayout.run {
            // The requested state is stored on the layout first, whichever branch follows.
            currVisibility = visibility
            currIsAlreadyExtract = isExtract
            binding.apply {
                if (visibility == View.VISIBLE) {
                    // Extracted audio gives isReady false, the play icon and "click to play";
                    // otherwise isReady is true with the extract icon and text.
                    isReady = !isExtract
                    moreIcon.setImageResource(if (isExtract) R.drawable.ic_audio_circle else R.drawable.ic_extract_circle)
                    subtitleText.setText(if (isExtract) R.string.click_to_play else R.string.click_to_extract)
                    this@ZenroToInfoBinder.infoLayout.updateMediaTips()
                } else {
                    // horizontalBottomLayout only receives non-visible values here; this method
                    // never shows it again.
                    horizontalBottomLayout.visibility = visibility
                }
                // moreIcon follows the requested visibility in both branches.
                moreIcon.visibility = visibility
            }
        }

        horizontalInfoLayout.apply {
            currVisibility = visibility
            currIsAlreadyExtract = isExtract
            binding.apply {
                if (visibility == View.VISIBLE) {
                    // The horizontal layout mirrors the same rule: isActive is the inverse of
                    // isExtract, and the icon marks completed extraction.
                    isActive = !isExtract
                    ivNext.setImageResource(
                        if (isExtract) R.drawable.ic_horizontal_audio_complete else R.drawable.ic_horizontal_audio
                    )
                }
                ivNext.visibility = visibility
            }
        }
    }

    /**
     * Rotation follows playback. Not playing pauses it, a started rotation resumes, and only the
     * first play calls start.
     */
    fun updatePlayingState(isPlaying: Boolean) {
        musicInfoLayout.run {
            if (!isPlaying) {
                rotateAnimation.pause()
            } else if (rotateAnimation.isStarted) {
                rotateAnimation.resume()
            } else {
                rotateAnimation.start()
            }
        }
    }

}
