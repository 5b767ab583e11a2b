package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Scoped to the downloads tab, so it lives as long as the tab's fragment.
 */
class DownloadViewModel : ViewModel()
