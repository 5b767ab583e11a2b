package app.sdk

import app.platform.PlatformBase

class AndroidSdkPlatform : PlatformBase() {

    object SdkVersion {

        // SDK_INT read through reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            // Reflection keeps this off the Android classpath; a missing class, any Throwable or a
            // non-Int value yields null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
