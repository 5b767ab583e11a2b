/*
 * A no-argument function that returns the getUserInfoRequest log message for the stored url.
 */
package api

import kotlin.jvm.internal.Lambda

class UserInfoRequestLogger(val url: String) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return "InsTimeline:: getUserInfoRequest: url: " + url
    }
}
