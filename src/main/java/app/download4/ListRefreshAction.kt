/*
 * Callback that rebuilds the adapter's rows from its current tasks and does nothing while
 * downloads is null.
 */
package app.download4

internal class ListRefreshAction(
    private val adapter: DownloadListAdapter
) : () -> Unit {
    override fun invoke() {
        val dl = adapter.downloads
        if (dl != null) {
            adapter.setDownloads(dl)
        }
    }
}
