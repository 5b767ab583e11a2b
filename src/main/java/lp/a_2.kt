package lp

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The log facade behind BriteTra: lines go to every planted tree ([c]) through [a]. A message is
 * a lambda, built only when some tree takes the line.
 */
class a_2 private constructor() {

    /** One log output: [b] says which priorities it takes, [c] writes a line. */
    abstract class c_2 {
        open fun b(priority: Int): Boolean = true

        abstract fun c(t: Throwable?, priority: Int, tag: String?, message: String)
    }

    /** Writes lines to logcat, under "BriteTra" when no tag was given. */
    class a_3 : c_2() {
        override fun c(t: Throwable?, priority: Int, tag: String?, message: String) {
            val text = if (t != null) message + "\n" + Log.getStackTraceString(t) else message
            Log.println(priority, tag ?: "BriteTra", text)
        }
    }

    /** Plants trees and sends lines to them. */
    class Forest internal constructor() {
        private val nextTag = ThreadLocal<String>()

        /** Adds [tree]; planting the same tree twice makes it write each line twice. */
        fun g(tree: c_2) {
            c.add(tree)
        }

        /** Names the next line logged on this thread only. */
        fun h(tag: String) {
            nextTag.set(tag)
        }

        /** Logs at ERROR. */
        fun e(message: () -> Any?) {
            log(Log.ERROR, null, message)
        }

        private fun log(priority: Int, t: Throwable?, message: () -> Any?) {
            val tag = nextTag.get()
            nextTag.remove()
            val trees = c.filter { it.b(priority) }
            if (trees.isEmpty()) return
            val text = message().toString()
            trees.forEach { it.c(t, priority, tag, text) }
        }
    }

    companion object {
        @JvmField
        val c = CopyOnWriteArrayList<c_2>()

        @JvmField
        val a = Forest()
    }
}
