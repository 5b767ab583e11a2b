package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.qa.ui.BrowserMediaAdapter
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Sheet over the in-app browser listing the media found on the page, to pick which to download.
 * height is the space it covers from the bottom of the screen. The close icon and the dimmed area
 * dismiss it (ActionClickListener case 11 of app.nps); download starts the selected items (the
 * default case of app.web.listeners.ActionClickListener). The download button shows how many are
 * selected and is disabled at zero.
 */
class MediaSelectDialog(val activity: MainActivity, private val height: Int) : Dialog(activity, R.style.CustomDialog) {

    @JvmField
    var adapter: BrowserMediaAdapter? = null

    @JvmField
    var mediaData: BrowserMediaBean? = null

    private val root: View = LayoutInflater.from(activity).inflate(R.layout.dialog_select_media, null, false)
    private val downloadText: TextView = root.findViewById(R.id.tvDownload)
    private val selectedHandler = SelectedSetHandler(this)
    private val selectedObserver = Observer<Int?> { selectedHandler(it) }

    init {
        setContentView(root)
        val listAdapter = BrowserMediaAdapter()
        adapter = listAdapter
        root.findViewById<RecyclerView>(R.id.rvMain).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = listAdapter
        }
        val closeListener = app.nps.ActionClickListener(this, 11)
        root.findViewById<View>(R.id.ivClose).setOnClickListener(closeListener)
        root.findViewById<View>(R.id.viewBg).setOnClickListener(closeListener)
        ViewUtils.setThrottledClickListener(500, app.web.listeners.ActionClickListener(this, DOWNLOAD_ACTION), downloadText)
        listAdapter.selectedCount.observeForever(selectedObserver)
        setSelectedNum(0)
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Shows the media of the page; items already downloaded are listed but cannot be picked. */
    fun setMediaData(data: BrowserMediaBean?) {
        mediaData = data
        val items = ArrayList(data?.mediaItemList ?: emptyList())
        adapter?.sourceMedia = data
        adapter?.submitList(items)
        setSelectedNum(adapter?.incompleteItems?.count { it.isSelect() } ?: 0)
    }

    fun setSelectedNum(selectedNum: Int) {
        downloadText.text = context.getString(R.string.download_num, selectedNum.toString())
        downloadText.isEnabled = selectedNum > 0
    }

    /** Closes the sheet and stops following the selection count. */
    fun dismissDialog() {
        dismiss()
    }

    override fun dismiss() {
        adapter?.selectedCount?.removeObserver(selectedObserver)
        super.dismiss()
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /** Any action id outside the listener's numbered cases runs its download branch. */
        private const val DOWNLOAD_ACTION = 99
    }
}
