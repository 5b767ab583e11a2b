package app.insta

import kotlin.jvm.internal.Ref

class StoriesMediaLog(
    private val highlightId: String,
    private val storiesId: String,
    private val highMediaId: Ref.ObjectRef<String>
) : () -> String {
    /**
     * Reads highMediaId.element when invoked, so it logs the value current at that moment.
     */
    override fun invoke(): String {
        return "StoriesP:: parseUserMedia: highlightId: $highlightId, highMediaId: ${highMediaId.element}, storiesId: $storiesId"
    }
}
