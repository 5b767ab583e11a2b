/*
 * Applies the given ids as Google Mobile Ads test devices; as a function object it can be passed
 * wherever a (List<String>) -> Unit is expected.
 */
package app.ads3

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

/**
 * 测试设备 ID 配置器
 */
object TestDeviceIdsConfigurator : (List<String>) -> Unit {

    override fun invoke(testDeviceIds: List<String>) {
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }
}
