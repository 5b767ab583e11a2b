/*
 * Returns the same getUserInfoRequest log message as UserInfoRequestLogger, built from url on each
 * call.
 */
package api

import kotlin.jvm.internal.Lambda

class UserInfoRequestTracer(val url: String) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return "InsTimeline:: getUserInfoRequest: url: " + url
    }
}
