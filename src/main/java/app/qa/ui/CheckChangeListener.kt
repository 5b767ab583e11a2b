package app.qa.ui

import android.widget.CompoundButton
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean.MediaItemData

/**
 * A row's checkbox in the browser's media selection: the item takes the new state first, then the
 * adapter's selected count is recounted over the items not yet downloaded.
 */
class CheckChangeListener(
    private val itemData: MediaItemData,
    private val adapter: BrowserMediaAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        itemData.setSelect(isChecked)
        adapter.selectedCount.value = adapter.incompleteItems.count { it.isSelect() }
    }
}
