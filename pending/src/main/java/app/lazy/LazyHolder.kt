package app.lazy

import l0.a3_2
import l0.l0_2

/**
 * Shared holder whose lambda always returns null, typed as Any?.
 */
object LazyHolder {
    val emptyLazy: a3_2<Any?> = l0_2.c { null }
}
