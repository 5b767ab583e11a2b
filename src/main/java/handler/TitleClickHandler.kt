package handler

import android.view.View
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity

/**
 * Click listener of a screen's title bar; [action] selects what runs on [target].
 * 5: the title of the recommend screen closes it, as its back button does.
 */
class TitleClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            5 -> (target as DalvaLinActivity).finish()
        }
    }
}
