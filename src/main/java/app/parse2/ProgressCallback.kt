/*
 * Two-argument progress handler: each call logs progress and step, then forwards both to the
 * optional SoldeDex listener.
 */
package app.parse2

import app.embed.EmbedConfig
import logging.AppLogger
import kotlin.jvm.internal.Lambda

internal class ProgressCallback(arity: Int) : Lambda<Unit>(arity),
    Function2<Float, Int, Unit> {
    override fun invoke(progress: Float, step: Int) {
        // 日志记录进度信息
        AppLogger.logger.log(AdInterpolatorLog(progress, step))

        // 调用外部的进度回调
        SoldeDex.progressListener?.invoke(progress, step)

        // 判断是否达到最大进度 (1.0f)
        if (progress == 1.0f) {
            // 执行准备完成回调
            val config = EmbedConfig.instance as? SoldeDex.ParseConfig
            // Runs only on exactly 1.0f; a config of another type casts to null and skips the
            // callback.
            config?.onReadyCallback?.invoke()
        }
    }

    companion object {
        // 单例实例
        @JvmField
        val instance = ProgressCallback(2)
    }
}
