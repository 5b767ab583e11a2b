package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import billing.BillingManager;

/**
 * Outside state the ad tests set up: the values Remote Config would have activated from its server,
 * and a purchase as Play Billing reports one. Both live for the whole test process, so each test
 * puts them back with {@link #reset()}.
 */
public final class AppState {
    private AppState() {
    }

    /** Remote Config's activated values: what a fetch from the server would have left active. */
    private static ConfigCacheClient activated() throws Exception {
        Field f = FirebaseRemoteConfig.class.getDeclaredField("activatedConfigsCache");
        f.setAccessible(true);
        return (ConfigCacheClient) f.get(FirebaseRemoteConfig.getInstance());
    }

    /** Makes these remote values active, as a fetch and activate would. */
    public static void remote(Map<String, String> values) throws Exception {
        Task<ConfigContainer> put =
                activated().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());
        for (int i = 0; i < 500 && !put.isComplete(); i++) Thread.sleep(10);
        if (!put.isSuccessful()) throw new IllegalStateException("remote values not activated", put.getException());
    }

    /** Play Billing answers a bought, acknowledged purchase, as after a completed purchase flow. */
    public static void pay() throws Exception {
        Purchase bought = new Purchase("{\"orderId\":\"GPA.0000-0000-0000-00000\","
                + "\"packageName\":\"selnevia.instagram.video.downloader.photo.ig\","
                + "\"productId\":\"remove_ads_yearly\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"acknowledged\":true}", "");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(bought);
        BillingManager.getInstance().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), purchases);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No remote values active and no purchase, as on a fresh install. Screens still observing the
     * paid state react to the change; their ad requests get their answers here.
     */
    public static void reset() throws Exception {
        activated().clear();
        if (BillingManager.getInstance().isPremium())
            BillingManager.Companion.getPurchasesLiveData().setValue(Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
