/*
 * Builds a parse-start log line from the link and the fragment's isFirstDetect flag, which is read
 * when invoked.
 */
package app.home2

class LogStartToParse(
    private val fragment: InsFragment, private val link: String?
) : Function0<String> {
    override fun invoke(): String =
        "MainT:: startToParse: isFirstParse: ${fragment.isFirstDetect}, link: $link"
}
