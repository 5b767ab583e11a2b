package start;

import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

import playstore.PlayStore;

/**
 * The device's platform as the libraries that look for it see it, where the host's JVM differs
 * from a device: Retrofit finds Android, and Play Core finds the Play Store's stand-in genuine. Named in robolectric.properties (with the classes it
 * shadows among the instrumented ones), so the tests and ./start have the same device.
 */
public final class DevicePlatform {
    private DevicePlatform() {
    }

    /**
     * Retrofit takes its platform from the VM's name, Dalvik on a device: there it calls back on
     * the main thread, where the JVM's platform calls back on the thread of the request.
     */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class Retrofit {
        @Implementation
        protected static Object findPlatform() throws Exception {
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            return android.newInstance();
        }
    }

    /**
     * Play Core talks to the device's Play Store only when Google's key signs the store's package;
     * the store here is a stand-in that no one signs, so the device's store passes wherever one is
     * installed.
     */
    @Implements(className = "com.google.android.play.core.internal.bz", isInAndroidSdk = false)
    public static class PlayStoreSignature {
        @Implementation
        protected static boolean a(Context context) {
            try {
                context.getPackageManager().getPackageInfo(PlayStore.PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
