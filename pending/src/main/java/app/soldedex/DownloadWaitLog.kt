package app.soldedex

import tn.x_2

class DownloadWaitLog(private val startTime: x_2, private val endTime: x_2) : Function0<Any> {
    /**
     * Reads both times when logged, not when this object is built.
     */
    override fun invoke(): Any {
        return "SoldeDex:: waitDownloadTime: start: ${startTime.c}, end: ${endTime.c}"
    }

}
