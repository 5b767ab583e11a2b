package media

import session.InsSessionManager

/**
 * Reloads the saved-media card when the Instagram session changes: logged in, the user's saved
 * posts are fetched; logged out, the card gets the "not logged in" result. Nothing is loaded
 * while the card is turned off in the settings.
 */
class SavedMediaListener : InsSessionManager.SessionCallback {
    override fun onSessionChanged(loggedIn: Boolean) {
        if (MediaDownloadHelper.showMySavedMedia.value == false) return
        MediaDownloadHelper.refresh()
    }
}
