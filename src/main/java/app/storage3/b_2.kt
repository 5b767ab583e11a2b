package app.storage3

/**
 * R8 outline of the app's document-query cleanup: closes a cursor or other closeable, null
 * allowed. A runtime exception from close is rethrown; any other failure is ignored.
 */
object b_2 {
    @JvmStatic
    fun a(closeable: AutoCloseable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}
