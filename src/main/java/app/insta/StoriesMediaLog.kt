package app.insta

import kotlin.jvm.internal.Ref

class StoriesMediaLog(
    private val highlightId: String?,
    private val storiesId: String?,
    private val highMediaId: String?
) : () -> String {
    /**
     * The message is built when invoked, from the values given at construction.
     */
    override fun invoke(): String {
        return "StoriesP:: parseUserMedia: highlightId: $highlightId, highMediaId: $highMediaId, storiesId: $storiesId"
    }
}
