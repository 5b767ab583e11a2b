/*
 * Callable wrapper that reloads the fragment's accounts each time it is invoked.
 */
package app.download.fragment

class ReloadDownloadListAction(val fragment: DownloadFragment) : () -> Unit {
    override fun invoke() {
        fragment.reloadAccounts()
    }
}
