package app.report

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Url parameter replaces the base URL for that call. Responses are typed Void, so any body is
 * discarded.
 */
interface BackendApi {
    @GET
    fun fetchUrl(@Url url: String?): Call<Void>

    @POST
    fun postForm(@Url url: String?, @Body body: RequestBody?): Call<Void>

    /** Posts the in-app feedback form; same request as postForm. */
    @POST
    fun sendFeedBack(@Url url: String?, @Body body: RequestBody?): Call<Void>

    /** Posts the login-help feedback form; same request as postForm. */
    @POST
    fun submitForm(@Url url: String?, @Body body: RequestBody?): Call<Void>
}
