/*
 * Supplies the loadData log line. isLoadMore is fixed at false, so the text always reads
 * isLoadMore: false.
 */
package app.dalvalin

class LoadDataLog : () -> String {
    private val isLoadMore: Boolean = false

    override fun invoke(): String {
        return "loadData: isLoadMore: $isLoadMore"
    }
}
