/*
 * Declares the purchase backend endpoints as a Retrofit interface; each method returns an
 * unexecuted Call, and the paths resolve against the base URL of the Retrofit instance that
 * creates it.
 */
package purchase3

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import com.synerix.android.purchase.data.AliasBean
import com.synerix.android.purchase.data.EntitlementsData
import com.synerix.android.purchase.data.ProductsData
import com.synerix.android.purchase.data.ReceiptData
import retrofit2.Call
import okhttp3.RequestBody

interface PurchaseApi {
    @GET("entitlements")
    fun getEntitlements(
            @Header("Cache-Control") cacheControl: String
    ): Call<EntitlementsData>

    @POST("alias")
    fun postAlias(@Body alias: RequestBody): Call<AliasBean>

    @GET("v1/products")
    fun getProducts(
            @Query("iss") apiKey: String,
            @Query("app_platform") platform: String): Call<ProductsData>

    @POST("receipts")
    fun postReceipts(@Body receipt: RequestBody): Call<ReceiptData>
}
