/*
 * Stateless singleton zero-argument function whose result is always true.
 */
package app.zenroto

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object AlwaysTrueLambda : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean = true
}
