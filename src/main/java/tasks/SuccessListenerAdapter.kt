package tasks

import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Hands a Play Core task's result to a Kotlin function. kind tells the call sites apart and does
 * not change what happens.
 */
class SuccessListenerAdapter<T>(private val onResult: (T) -> Unit, val kind: Int) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        onResult(result)
    }
}
