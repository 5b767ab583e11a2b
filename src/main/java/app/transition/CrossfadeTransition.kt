package app.transition

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.transition.Transition
import coil.transition.TransitionTarget
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.decode.DataSource

/**
 * A [Transition] implementation that cross-fades from the target's current drawable to the result's drawable.
 *
 * @param durationMillis The duration of the cross-fade transition in milliseconds.
 * @see CrossfadeFactory
 */
class CrossfadeTransition internal constructor(
    private val target: TransitionTarget,
    private val request: ImageResult,
    private val durationMillis: Int,
    private val preferExactIntrinsicSize: Boolean
) : Transition {

    /**
     * A zero or negative duration is rejected at construction with IllegalArgumentException.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val request = request

            // The second-to-last flag is false only for a SuccessResult whose placeholder was
            // cached; an ErrorResult always passes true.
            val animatable = CrossfadeDrawable(
                target.drawable,
                request.drawable,
                request.request.scale,
                durationMillis,
                request !is SuccessResult || !request.isPlaceholderCached,
                preferExactIntrinsicSize
            )

            when (request) {
                is SuccessResult -> target.onSuccess(animatable)
                is ErrorResult -> target.onError(animatable)
            }

    }

    /**
     * A [Transition.Factory] implementation that creates an instance of [CrossfadeTransition] for
     * all [SuccessResult]s that were not served from the memory cache and an [ImmediateTransition] for
     * all other results.
     *
     * @param durationMillis The duration of the cross-fade transition in milliseconds.
     */
    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, request: ImageResult): Transition {
            // Only successful results are animated.
            if (request !is SuccessResult) return ImmediateTransition(target, request)

            // Do not animate results served from the memory cache.
            if (request.dataSource == DataSource.MEMORY_CACHE) {
                return ImmediateTransition(target, request)
            }

            // Reached only for a SuccessResult that did not come from the memory cache.
            return CrossfadeTransition(target, request, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Both settings take part in equality and hashing, so factories with equal settings
         * compare equal. For the defaults (100, false) the hash is 31 * 100 + 1237 = 4337.
         */
        override fun equals(other: Any?) = this === other ||
                other is CrossfadeFactory && durationMillis == other.durationMillis && preferExactIntrinsicSize == other.preferExactIntrinsicSize

        override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
    }
}
