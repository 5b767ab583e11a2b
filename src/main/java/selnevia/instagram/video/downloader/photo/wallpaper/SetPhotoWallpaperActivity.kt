/*
 * Full-screen preview screen that receives a list of media items, shows them in Compose content
 * and applies the chosen one as a wallpaper. WallpaperLauncher.start stores the list as JSON in
 * SharedParams.dataMap under a key and starts the activity with that key and an index. onCreate
 * takes the entry out of the map, rebuilds MediaWallpaperModel items into the view model and marks
 * the indexed one as selected. applyWallpaper sends video items to a live wallpaper through the
 * result launcher and other items to setWallpaperForType, which runs ChangePhotoWallpaperJob on an
 * IO coroutine behind a progress dialog. Users who are not VIP get a reward dialog with a
 * completion action instead. The view model's player is paused in onStop and released in finish.
 */
package selnevia.instagram.video.downloader.photo.wallpaper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.m_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import billing.BillingManager
import com.applovin.exoplayer2.a.h0_2
import com.google.android.play.core.appupdate.s_2
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ktx.immersionBar
import app.common.RingtoneWallpaperHelper
import app.common.SharedParams
import app.databinding.AbstractPreviewBinding
import app.dialog.ProgressDialog
import app.home.ChangePhotoWallpaperJob
import app.home.MediaWallpaperViewModel
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.DialogDismissListener
import org.json.JSONArray
import reward.RewardManager
import app.ui5.BaseActivity
import wallpaper.ApplyTitleAction
import wallpaper.CollectModelCoroutine
import wallpaper.ResolveWallpaperUri
import wallpaper.WallpaperPickerContent
import wallpaper.WallpaperPreviewContent

class SetPhotoWallpaperActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: AbstractPreviewBinding
    val viewModel by viewModels<MediaWallpaperViewModel>()

    private var loadingDialog: ProgressDialog? = null

    /**
     * Releasing here rather than in onDestroy keeps the view model's player alive across
     * configuration changes, when finish is not called.
     */
    override fun finish() {
        super.finish()
        viewModel.playerManager.release()
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; applyWallpaper passes it to setLiveWallpaper.
     */
    val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), h0_2(this, 8) as ActivityResultCallback<ActivityResult>)

    override fun onClick(v: View?) {
        if (v?.id == R.id.ivBack) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_photo_wallpaper)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding.configure()

        immersionBar {
            hideBar(BarHide.FLAG_HIDE_BAR)
        }

        window.decorView.post(m_2(this, 14))

        binding.setButton.setContent {
            WallpaperPickerContent(this)
        }
        binding.photosPreview.setContent {
            WallpaperPreviewContent(this)
        }

        // Runs in lifecycleScope, so the collection is canceled when the activity is destroyed.
        lifecycleScope.launch { CollectModelCoroutine(this@SetPhotoWallpaperActivity)() }

        binding.backButton.setOnClickListener(this)

        // Only a missing or empty key extra finishes the activity. The map entry is removed on
        // first read, so a recreated activity finds nothing there and keeps only what its view
        // model already holds.
        intent.getStringExtra("key_url_for_search")?.takeIf { it.isNotEmpty() }?.let {
            val collectModelData = SharedParams.dataMap[it]
            SharedParams.dataMap.remove(it)
            if (collectModelData is String) {
                val selectIndex = intent.getIntExtra("key_default_index", 0)
                val jsonArray = JSONArray(collectModelData)
                val list = ArrayList<MediaWallpaperModel>()
                // optString yields an empty string for a missing key, so such items are dropped
                // and indices then refer to the filtered list. For example, three objects with the
                // second lacking localUri give two models, and key_default_index 2 selects
                // nothing.
                for (index in 0 until jsonArray.length()) {
                    val item = jsonArray.optJSONObject(index)
                    val source = item?.optString("source")
                    val url = item?.optString("url")
                    val localUri = item?.optString("localUri")
                    val type = item?.optString("type")
                    if (!source.isNullOrEmpty() && !url.isNullOrEmpty() && !localUri.isNullOrEmpty()) {
                        list.add(MediaWallpaperModel(source, url, localUri, false, type == "video"))
                    }
                }
                val selected = list.getOrNull(selectIndex)
                selected?.isSelect = true
                viewModel.selectedWallpaper.value = selected
                viewModel.wallpapers.addAll(list)
            }
        } ?: kotlin.run {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses without releasing, so the player can resume when the activity returns; release is
        // left to finish.
        viewModel.playerManager.player?.setPlayWhenReady(false)
    }

    companion object {
        fun applyWallpaper(
            activity: SetPhotoWallpaperActivity,
            from: String,
            mediaWallpaperModel: MediaWallpaperModel?
        ) {
            // Null models take the non-video path. For VIP users, videos become a live wallpaper
            // built from localUri; other users get a reward dialog whose completion runs
            // ResolveWallpaperUri.
            if (mediaWallpaperModel != null && mediaWallpaperModel.isVideo) {
                // creates the view model if it does not exist yet
                activity.viewModel
                if (BillingManager.isVip()) {
                    val uri = Uri.parse(mediaWallpaperModel.localUri)
                    RingtoneWallpaperHelper.setLiveWallpaper(
                        uri,
                        activity.mediaPickerLauncher,
                        activity
                    )
                } else {
                    RewardManager.holder.prepare()
                    s_2.T(
                        RewardManager.createDialog(
                            activity,
                            "set",
                            from = "History",
                            iconRes = R.drawable.ic_set_wallpaper,
                            title = activity.getString(R.string.unlimited_wallpapers),
                            message = activity.getString(R.string.unlimited_wallpaper_settings),
                            body = activity.getString(R.string.watch_movie_to_set_once),
                            onComplete = ResolveWallpaperUri(activity, mediaWallpaperModel)
                        ).apply {
                            setOnDismissListener(DialogDismissListener(activity, 1))
                        }
                    )
                }
                return
            }

            // creates the view model if it does not exist yet
            activity.viewModel
            // Both reward dialogs pass "History" as their source; the caller's from reaches only
            // ApplyTitleAction and setWallpaperForType.
            if (BillingManager.isVip()) {
                activity.setWallpaperForType(from)
            } else {
                RewardManager.holder.prepare()
                s_2.T(
                    RewardManager.createDialog(
                        activity,
                        "set",
                        "History",
                        R.drawable.ic_set_wallpaper,
                        activity.getString(R.string.unlimited_wallpapers),
                        activity.getString(R.string.unlimited_wallpaper_settings),
                        activity.getString(R.string.watch_movie_to_set_once),
                        ApplyTitleAction(activity, from)
                    ).apply {
                        setOnDismissListener(DialogDismissListener(activity, 1))
                    }
                )
            }
        }
    }

    /**
     * Shows a progress dialog, then runs ChangePhotoWallpaperJob on Dispatchers.IO in
     * viewModelScope with the preview drawable and a callback that closes the dialog.
     */
    fun setWallpaperForType(from: String) {
        loadingDialog = ProgressDialog(this, null, true).also {
            s_2.T(it)
        }
        // Read before the coroutine starts, so the job gets the drawable shown at the moment of
        // the call.
        val drawable = binding.previewPhoto.drawable

        // The Boolean argument is ignored. The dialog is dismissed only if it is still showing,
        // and the reference is cleared so a second call does nothing.
        val onFinished: (Boolean) -> Unit = {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.let { dialog -> s_2.n(dialog) }
                loadingDialog = null
            }
        }
        // viewModelScope outlives configuration changes but is canceled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = ChangePhotoWallpaperJob(drawable, this, from, onFinished, null)
        )
    }

    object WallpaperLauncher {
        /**
         * The list travels as JSON in SharedParams.dataMap rather than in the Intent, which
         * carries only the key and the index. A null selectIndex is stored as a null extra, which
         * getIntExtra in onCreate reads as 0.
         */
        fun start(
            context: FragmentActivity,
            keyUrl: String,
            dataList: ArrayList<*>,
            selectIndex: Int?
        ) {
            SharedParams.dataMap[keyUrl] = Gson().toJson(dataList)
            context.startActivity(Intent(context, SetPhotoWallpaperActivity::class.java).apply {
                putExtra("key_url_for_search", keyUrl)
                putExtra("key_default_index", selectIndex)
            })
        }
    }
}
