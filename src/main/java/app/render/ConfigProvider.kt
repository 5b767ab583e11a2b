/*
 * Wraps one data value that acts as a float matrix, a completable Task2 or a RenderSource,
 * depending on the constructor. It also serves as a Provider of the RemoteConfigManager instance.
 * Callers must use only the accessors that match the shape they built.
 */
package app.render

import com.google.firebase.perf.config.RemoteConfigManager
import dagger.internal.Preconditions
import matrix.MatrixRow
import javax.inject.Provider
import tasks.Task2

/**
 * data holds a MatrixRow array, a Task2 or a RenderSource, depending on the constructor. Each
 * accessor casts and throws ClassCastException on the wrong shape.
 */
class ConfigProvider(val data: Any?) : Provider<Any> {
    /**
     * Builds i rows, each one a MatrixRow(i1).
     */
    constructor(i: Int, i1: Int) : this(Array(i, { MatrixRow(i1) }))
    constructor(i: Int) : this(
        when (i) {
            // Only 3 gives a task; every other value gives a RenderSource.
            3 -> Task2<Any?>()
            else -> RenderSource()
        }
    )

    fun onFailure(e: Exception) {
        val task = data as Task2<Any?>
        // Completion is decided under the task's lock, so only the first call to onFailure or
        // onSuccess stores its value. Later calls return without notifying anyone.
        synchronized(task.lock) {
            if (task.completed) {
                return
            }
            task.completed = true
            task.exception = e
        }
        // Listeners are notified after the lock is released, and only by the call that completed
        // the task.
        task.listeners.notifyListeners(task)
    }

    fun onSuccess(e: Any?) {
        val task = data as Task2<Any?>
        synchronized(task.lock) {
            if (task.completed) {
                return
            }
            task.completed = true
            task.result = e
        }
        task.listeners.notifyListeners(task)
    }

    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        // Throws if getInstance returned null.
        Preconditions.checkNotNull(instance)
        return instance
    }

    fun getFloatAt(row: Int, column: Int): Float =
        ((data as Array<MatrixRow>)[row].values as Array<Float>)[column]

    fun setFloatAt(f: Float, row: Int, column: Int) {
        ((data as Array<MatrixRow>)[row].values as Array<Float>)[column] = f
    }

    fun getSource(): RenderSource = this.data as RenderSource
    fun getRow(row: Int): MatrixRow = (data as Array<MatrixRow>)[row]
}
