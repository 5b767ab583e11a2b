/*
 * Reports a picker outcome: success without data, or failure with its exception.
 */
package app.picker

interface PickerCallback{

    /**
     * 选择器回调成功
     */
    fun onSuccess()

    /**
     * 选择器回调失败
     */
    fun onError(exception: Exception)
}
