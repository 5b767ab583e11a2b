package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

/**
 * Does what a device does before Application.onCreate and Robolectric leaves out: creates the
 * app's process name and the content providers that the manifest declares (FirebaseInitProvider, androidx startup, OkDownload),
 * highest initOrder first. Named in robolectric.properties, so the tests and ./start boot alike.
 */
@Implements(Application.class)
public class ManifestProvidersShadow extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        // Each test is a fresh process on a device; Firebase would keep the last test's app.
        FirebaseApp.clearInstancesForTest();
        // A manifest that names no process gives the app the package's name as its process, as
        // the device's package manager fills it in (WorkManager runs work only in that process).
        application.getApplicationInfo().processName = application.getPackageName();
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }
}
