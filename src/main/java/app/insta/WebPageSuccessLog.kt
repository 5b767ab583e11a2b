/*
 * Supplies a log message giving the result list's size, read when invoked rather than when built.
 */
package app.insta

import app.insta.model.InsPostData
import java.util.ArrayList

class WebPageSuccessLog(private val items: ArrayList<InsPostData>) :
    () -> String {
    override fun invoke(): String {
        return "parseWebPage: success list.size: ${items.size}"
    }
}
