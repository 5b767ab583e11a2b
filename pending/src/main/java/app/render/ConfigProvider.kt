package app.render

import com.google.firebase.perf.config.RemoteConfigManager
import inject.Preconditions
import matrix.MatrixRow
import provider.Provider
import tasks.TaskImpl

/**
 * data holds a MatrixRow array, a TaskImpl or a RenderSource, depending on the constructor. Each
 * accessor casts and throws ClassCastException on the wrong shape.
 */
class ConfigProvider(val data: Any?) : Provider<Any> {
    constructor(i: Int, i1: Int) : this(Array(i, { MatrixRow(i1) }))
    constructor(i: Int) : this(
        when (i) {
            // Only 3 selects a task, and any other value gives a RenderSource.
            3 -> TaskImpl<Any?>()
            else -> RenderSource()
        }
    )

    fun onFailure(e: Exception) {
        val task = data as TaskImpl<Any?>
        // Completion is set under the lock, so only the first of onSuccess and onFailure wins.
        // Later calls return without notifying.
        synchronized(task.lock) {
            if (task.complete) {
                return
            }
            task.complete = true
            task.exception = e
        }
        // Listeners are flushed outside the lock.
        task.listeners.flush(task)
    }

    fun onSuccess(e: Any?) {
        val task = data as TaskImpl<Any?>
        synchronized(task.lock) {
            if (task.complete) {
                return
            }
            task.complete = true
            task.result = e
        }
        task.listeners.flush(task)
    }

    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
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
