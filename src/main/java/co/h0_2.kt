package co

import app.insta.model.InsPostData
import app.media.MediaParser
import org.json.JSONObject

/**
 * The app's media-item parser that R8 merged into this package; the same parse as
 * [MediaParser.parse].
 */
object h0_2 {

    /** The post data of one API media item, or null when the item holds no usable media. */
    @JvmStatic
    fun d(media: JSONObject): InsPostData? = MediaParser.parse(media)
}
