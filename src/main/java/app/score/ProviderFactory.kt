/*
 * Returns a new SavedMediaAdapter on every call.
 */
package app.score

import app.qa.ui.SavedMediaAdapter

object ProviderFactory: Function0<SavedMediaAdapter> {
    override fun invoke(): SavedMediaAdapter = SavedMediaAdapter()
}
