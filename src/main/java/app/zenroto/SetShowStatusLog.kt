/*
 * Log message function that captures four display flags at construction and prints them all on one
 * line when invoked.
 */
package app.zenroto

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SetShowStatusLog(private val isAudio: Boolean, private val isVideo: Boolean, private val isHorizontal: Boolean, private val isAdvert: Boolean): Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "setShowStatus: isAudio: $isAudio, isVideo: $isVideo, isHorizontal: $isHorizontal, isAdvert: $isAdvert"
    }
}
