package app.soldedex

import tn.y_2

class NumLog(private val num: y_2) : Function0<Any> {
    /**
     * Reads num when logged, not when this object is built.
     */
    override fun invoke(): Any {
        return "getMediaId: num: ${num.c}"
    }

}
