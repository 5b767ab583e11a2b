/*
 * Lazily builds the parsePost log line, formatting whatever the shared Ref holds when invoked.
 */
package app.soldedex

import app.network.ApiResponse
import app.insta.model.InsPostData
import kotlin.jvm.internal.Ref

class  ParsePostResultLog(private val result: Ref.ObjectRef<ApiResponse<InsPostData>>) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parsePost: result: ${result.element}"
    }

}
