package app.transition

import coil.request.ErrorResult
import coil.transition.Transition
import coil.transition.TransitionTarget
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A [Transition] implementation that immediately sets the result's drawable on the target.
 */
class ImmediateTransition internal constructor(
    private val target: TransitionTarget,
    private val request: ImageResult
) : Transition {

    /**
     * No animation: the result's drawable goes straight to the target callback matching the result
     * type.
     */
    override fun transition() {
            val request=request
        when (request) {
            is SuccessResult -> target.onSuccess(request.drawable)
            is ErrorResult -> target.onError(request.drawable)
        }


    }

    /**
     * A [Transition.Factory] implementation that creates an instance of [ImmediateTransition]
     * for all [ImageResult]s.
     */
    class ImmediateFactory : Transition.Factory {

        override fun create(target: TransitionTarget, request: ImageResult): Transition {
            return ImmediateTransition(target, request)
        }

        /**
         * All ImmediateFactory instances carry no state, so any two compare equal and share the
         * class hash code.
         */
        override fun equals(other: Any?) = other is ImmediateFactory

        override fun hashCode() = javaClass.hashCode()
    }
}
