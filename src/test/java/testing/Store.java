package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.util.Arrays;

import billing.BillingManager;
import playstore.AppUpdateService;
import playstore.PlayStore;
import purchasebackend.PurchaseServer;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/**
 * The device's Play Store, which Play Billing binds to: its stand-in registered as the store's
 * billing service. As a rule, the store sells the products a test gives it, and the purchase
 * backend lists their ids, as the app asks the store only for the products the backend lists.
 */
public final class Store extends ExternalResource {
    private PurchaseServer backend;
    private int sold;

    /**
     * The package manager resolves Play Billing's bind intent to the store's service, and binding
     * it hands back the stand-in's binder.
     */
    public static void install(Application app, PlayStore store) {
        ComponentName service = new ComponentName(PlayStore.PACKAGE, PlayStore.SERVICE);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(PlayStore.BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayStore.BIND).setPackage(PlayStore.PACKAGE).setComponent(service), service, store);
        // Its in-app update service, which Play Core binds to by action, offering the update that
        // playstore.update names.
        AppUpdateService updates = AppUpdateService.fromSettings(app);
        ComponentName update = new ComponentName(PlayStore.PACKAGE, AppUpdateService.class.getName());
        packages.addServiceIfNotPresent(update);
        packages.addIntentFilterForService(update, new IntentFilter(AppUpdateService.BIND));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AppUpdateService.BIND).setPackage(PlayStore.PACKAGE), update, updates);
        // The store's update screen, which the app opens for a result (Play Core's dialog activity
        // sends the screen's intent): the user accepts, so the app gets RESULT_OK and the store goes
        // on with the update.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ShadowActivity.IntentSenderRequest asked = shadowOf(activity).getLastIntentSenderRequest();
                if (asked == null) return;
                Intent screen = shadowOf(((RoboIntentSender) asked.intentSender).getPendingIntent()).getSavedIntent();
                if (!AppUpdateService.CONFIRM.equals(screen.getAction())) return;
                new Handler(Looper.getMainLooper()).post(() -> {
                    shadowOf(activity).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
                    updates.accepted(screen.getIntExtra("type", 0));
                });
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The store sells these products (lines as PlayStore reads them) and the backend lists them. */
    public void sells(String... products) throws IOException {
        install(ApplicationProvider.getApplicationContext(), new PlayStore(Arrays.asList(products)));
        String[] listed = new String[products.length];
        for (int i = 0; i < products.length; i++) {
            String[] p = products[i].split(" ");
            listed[i] = "selnevia.instagram.video.downloader.photo.ig:" + p[0] + (p.length > 4 ? ":" + p[4] : "");
        }
        backend = PurchaseServer.start(0, listed);
        System.setProperty("purchase.base.url", backend.url());
        sold = products.length;
    }

    /** Starts the main screen, which loads the products' details from the store, once they are loaded. */
    public MainActivity mainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Posts.until(() -> BillingManager.Companion.skuDetailsStore().getSkuDetails().size() == sold);
        return main;
    }

    @Override
    protected void after() {
        if (backend == null) return;
        System.clearProperty("purchase.base.url");
        backend.stop();
        // The store's process ends with the test, as the app's would: Play Billing hears that its
        // service went away (the next test's device may have no store).
        Application app = ApplicationProvider.getApplicationContext();
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections())
            if (c.getClass().getName().startsWith("com.android.billingclient."))
                c.onServiceDisconnected(new ComponentName(PlayStore.PACKAGE, PlayStore.SERVICE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
