/*
 * Builds, when invoked, a log message that embeds the media JSON's full string form.
 */
package app.insta

import org.json.JSONObject

class StoriesFoundLog(private val mediaJson: JSONObject) : () -> String {
    override fun invoke(): String {
        return "StoriesP:: parseUserMedia: 找到媒体资源了!!!：$mediaJson"
    }
}
