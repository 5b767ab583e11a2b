/*
 * Lazily builds a log line with the provider tags and the result code, read from the shared Ref
 * when invoked.
 */
package app.soldedex

import app.network.ApiResponse
import app.embed.EmbedConfig
import app.insta.model.InsPostData
import kotlin.jvm.internal.Ref

class HandleParseWorkLog(private val result: Ref.ObjectRef<ApiResponse<InsPostData>>) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: handleParseWork: server codes: ${EmbedConfig.provider.tags} ### result code ${result.element.code}"
    }

}
