package app.ui3

import kotlin.jvm.functions.Function0

/**
 * Wraps fragment.reload() as a no-argument callback returning Unit.
 */
class ReloadLambda(val fragment: PersonalFeedFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.reload()
    }
}
