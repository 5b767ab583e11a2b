/*
 * A single-method callback for a string result; as a fun interface, Kotlin lambdas convert to it
 * directly.
 */
package app.dialog

fun interface StringResultListener {
    fun onResult(result: String)
}
