/*
 * Callback that receives byte data with an optional name, a file name and an optional index, plus
 * a completion notice.
 */
package upload

interface UploadCallback {
    fun onData(data: ByteArray, name: String?, fileName: String, index: Int?)

    fun onComplete()
}
