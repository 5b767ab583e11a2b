package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Background dispatchers of the disk logger, one thread of work each, so log lines, file
 * clean-up and uploads each run in the order they were queued.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object LogDispatchers {
    val logDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
    val fileDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
    val uploadDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
}
