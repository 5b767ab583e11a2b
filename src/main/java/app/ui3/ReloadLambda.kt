package app.ui3

/**
 * Runs after the reward ad: refreshes the fragment's remaining-downloads text.
 */
class ReloadLambda(val fragment: PersonalFeedFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.updateRemainDownloads()
    }
}
