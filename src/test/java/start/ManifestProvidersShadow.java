package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.MediaStore;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import playstore.PlayStore;
import testing.AppState;
import testing.Store;

/**
 * Does what a device does before Application.onCreate and Robolectric leaves out: creates the
 * app's process name and the content providers that the manifest declares (FirebaseInitProvider, androidx startup, OkDownload),
 * highest initOrder first; with -Dstart.remote (./start), activates the Remote Config values of
 * that file, with -Dstart.prefs, gives the app the preferences of that folder, with
 * -Dplaystore.products or -Dplaystore.update, registers the Play Store's stand-in, and puts the
 * device's media store in place. Named in
 * robolectric.properties, so the tests and ./start boot alike.
 */
@Implements(Application.class)
public class ManifestProvidersShadow extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        // Each test is a fresh process on a device; Firebase would keep the last test's app.
        FirebaseApp.clearInstancesForTest();
        // ./start: the app's preferences as an earlier run on the device left them
        // (-Dstart.prefs=<folder holding the XML files themselves, such as common_sp.xml>), read as the app starts.
        if (System.getProperty("start.prefs") != null) {
            File prefs = new File(application.getDataDir(), "shared_prefs");
            prefs.mkdirs();
            for (File f : new File(System.getProperty("start.prefs")).listFiles())
                Files.copy(f.toPath(), new File(prefs, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // ./start: the device's Play Store, there before the app starts, selling the products of
        // the file named by -Dplaystore.products and offering the update -Dplaystore.update names.
        if (System.getProperty("playstore.products") != null || System.getProperty("playstore.update") != null)
            Store.install(application, PlayStore.fromSettings());
        // The device's media store, which records a written file's size.
        Robolectric.setupContentProvider(DeviceMedia.Store.class, MediaStore.AUTHORITY);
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
        // ./start: the Remote Config values a device fetched and activated in an earlier run are
        // active when the app starts (-Dstart.remote=<file of key=value lines>).
        if (System.getProperty("start.remote") != null) AppState.remote(startRemote());
    }

    /** The values of the file named by -Dstart.remote. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Map<String, String> startRemote() throws Exception {
        Properties values = new Properties();
        try (FileReader in = new FileReader(System.getProperty("start.remote"))) {
            values.load(in);
        }
        return new HashMap<>((Map) values);
    }
}
