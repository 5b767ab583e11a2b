/*
 * Tests the two sources of paid state: Play purchases set on BillingManager's purchases LiveData,
 * read back through isPremium, isVipLiveData and VipManager, and backend entitlements that
 * EntitlementRepository stores, publishes when valid and reports to PurchaseAgent. Values reach
 * observers through the main looper, so each step is followed by settle before its assertions.
 * BillingManager, its repository, PurchaseAgent and the payment issue preferences are shared
 * process-wide, so tests that change them put them back in finally blocks.
 */
package selnevia.instagram.video.downloader.photo;

import testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.synerix.android.purchase.billing.issue.PaymentIssueManager;
import com.synerix.android.purchase.data.EntitlementsBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.purchase3.EntitlementRepository;
import app.purchase3.LoadEntitlementCoroutineKt;
import app.util3.ViewUtilsKt;
import billing.BillingManager;
import billing.VipManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import purchase.PurchaseAgent;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.Store;

/**
 * Who counts as paid: Play Billing's purchases kept by BillingManager, and the purchase backend's
 * entitlements kept by EntitlementRepository and told to PurchaseAgent.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseStateTest {
    /**
     * Supplies the products the store sells and starts the main screen for the receipt test.
     */
    @Rule
    public Store store = new Store();
    /**
     * Entitlements below expire a day after or a day before the current time.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void setUp() {
        Device.upForAWhile();
    }

    /**
     * Advances the main looper in fifty 20 ms steps, one second of looper time, so LiveData posts
     * and delayed main-thread work run; work queued during one step runs in a later one.
     */
    private static void settle() {
        for (int i = 0; i < 50; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Builds a backend entitlement whose entitlement id and product id are the same; the tests
     * pass expiry 0 for one with no end and payment state 1 except for the grace and hold cases,
     * which use 0.
     */
    private static EntitlementsBean entitlement(String id, long expires, int paymentState) {
        EntitlementsBean bean = new EntitlementsBean();
        bean.setEntitlement_id(id);
        bean.setProduct_identifier(id);
        bean.setExpires_date_ms(expires);
        bean.setPayment_state(paymentState);
        return bean;
    }

    /**
     * Builds a Play purchase from its JSON with an empty signature; only the token and
     * purchaseState differ between calls, and purchaseState 0 is read by the billing library as
     * purchased.
     */
    private static Purchase purchase(String token, int jsonState) throws Exception {
        return new Purchase("{\"orderId\":\"o-" + token + "\",\"packageName\":\"p\",\"productId\":\"remove_ads_yearly\","
                + "\"purchaseTime\":1,\"purchaseState\":" + jsonState + ",\"purchaseToken\":\"" + token + "\","
                + "\"acknowledged\":true}", "");
    }

    @Test
    public void aFreeUserStaysUnpaidAfterTheMainScreenStarts() throws Exception {
        // create, start and resume let the screen begin its own entitlement load.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The entitlement load MainActivity starts, run to its end: the purchase backend is unreachable.
        EntitlementRepository repository = BillingManager.Companion.getEntitlementRepository$downloader_app();
        // runBlocking drives the suspend function loadEntitlement to its end from Java, the lambda
        // passing on the continuation the builder hands it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> LoadEntitlementCoroutineKt.loadEntitlement(repository, continuation));
        settle();

        BillingManager billing = BillingManager.getInstance();
        assertFalse(billing.isPremium());
        assertFalse(billing.isVip());
        // assertFalse unboxes the LiveData value, so this also requires that a value has been set.
        assertFalse(billing.getIsVipLiveData().getValue());
        assertFalse(VipManager.isVip());
        assertFalse(VipManager.isAdFree());
        assertTrue(repository.getEntitlements().isEmpty());
        List<EntitlementsBean> published = PurchaseAgent.EntitlementManager.INSTANCE.getEntitlements().getValue();
        // A list never published and an empty one both mean no entitlement.
        assertTrue(published == null || published.isEmpty());
        assertFalse(PurchaseAgent.INSTANCE.getHasEntitlement());
    }

    @Test
    public void theBackendKeepsAToldReceiptsEntitlementButOnlyPlayPays() throws Exception {
        // Gives the store a yearly subscription so the receipt sent below has product details to
        // go with it.
        store.sells("remove_ads_yearly subs 47.99 USD P1Y");
        // The finally block empties the shared repository so later tests see no entitlement from
        // this receipt.
        try {
            store.mainScreen();
            EntitlementRepository repository = BillingManager.Companion.getEntitlementRepository$downloader_app();
            // What the screen's purchase module does with the purchases Play's query reports: the
            // bought one's receipt goes to the backend with the product's details.
            BillingManager.Companion.getBillingRepository().k(new ArrayList<>(Collections.singletonList(purchase("told", 0))));
            // Polls up to 250 times, sleeping 20 ms and settling the looper each round, about five
            // seconds at most, because the receipt is sent off the main thread and its result
            // arrives through the looper.
            for (int i = 0; i < 250 && repository.getEntitlements().isEmpty(); i++) {
                Thread.sleep(20);
                settle();
            }
            // A later start's load reads back what the backend keeps.
            repository.getEntitlements().clear();
            // Loading after the list was cleared shows that the entitlement comes from the
            // backend, not from the list the receipt's answer filled.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> LoadEntitlementCoroutineKt.loadEntitlement(repository, continuation));
            settle();
            assertEquals(1, repository.getEntitlements().size());
            EntitlementsBean kept = repository.getEntitlements().get(0);
            assertEquals("remove_ads_yearly", kept.getProduct_identifier());
            assertTrue(kept.isValid());
            assertTrue(PurchaseAgent.INSTANCE.getHasEntitlement());
            // Play reported no purchase to BillingManager: the user is not paid.
            assertFalse(BillingManager.getInstance().isPremium());
            assertFalse(VipManager.isVip());
        } finally {
            // An empty list with the last argument false replaces everything published, and settle
            // lets that post land before the next test.
            BillingManager.Companion.getEntitlementRepository$downloader_app().updateEntitlements(Collections.emptyList(), true, false);
            settle();
        }
    }

    @Test
    public void theDeveloperSwitchPaysOnlyWhileDebugging() {
        BillingManager billing = BillingManager.getInstance();
        // App starts the purchase module with debugging off, as a release build runs.
        assertFalse(BillingManager.Companion.getDebug());
        billing.setPremium(true);
        assertFalse(billing.isPremium());
        assertFalse(VipManager.isVip());

        // With debugging on, setPremium turns VipManager.isVip on and off; finally resets premium
        // before the flag, since BillingManager is shared by every test.
        BillingManager.Companion.setDebug(true);
        try {
            billing.setPremium(true);
            assertTrue(VipManager.isVip());
            billing.setPremium(false);
            assertFalse(VipManager.isVip());
        } finally {
            billing.setPremium(false);
            BillingManager.Companion.setDebug(false);
        }
    }

    @Test
    public void onlyABoughtPurchasePays() throws Exception {
        BillingManager billing = BillingManager.getInstance();
        try {
            // purchaseState 4 is Play's pending purchase, still unpaid.
            BillingManager.Companion.getPurchasesLiveData().setValue(Collections.singletonList(purchase("pending", 4)));
            // Only pending purchases leave the user unpaid; in the next step one purchase in state
            // 0 is enough for isPremium and isVipLiveData, whatever else the list holds.
            assertFalse(billing.isPremium());
            BillingManager.Companion.getPurchasesLiveData().setValue(Arrays.asList(purchase("pending", 4), purchase("bought", 0)));
            assertTrue(billing.isPremium());
            assertTrue(billing.getIsVipLiveData().getValue());
        } finally {
            // Setting the empty list both restores shared state and is checked below: with the
            // bought purchase gone the user is unpaid again.
            BillingManager.Companion.getPurchasesLiveData().setValue(Collections.emptyList());
        }
        assertFalse(billing.isPremium());
        assertFalse(billing.getIsVipLiveData().getValue());
    }

    @Test
    public void onlyValidEntitlementsArePublishedAndTheirPresenceSaved() {
        // A repository of its own over PurchaseAgent's purchase API; it still reports presence to
        // PurchaseAgent, as the getHasEntitlement checks show.
        EntitlementRepository repository = new EntitlementRepository(PurchaseAgent.INSTANCE.getPurchaseApi(), PurchaseAgent.INSTANCE);
        long now = System.currentTimeMillis();
        // current expires tomorrow, expired expired yesterday, and lifetime has expiry 0.
        EntitlementsBean current = entitlement("yearly", now + DAY, 1);
        EntitlementsBean expired = entitlement("monthly", now - DAY, 1);
        EntitlementsBean lifetime = entitlement("lifetime", 0L, 1);

        // With the last argument false the stored list takes both entries as given, while the
        // LiveData gets only current, the valid one.
        repository.updateEntitlements(Arrays.asList(current, expired), true, false);
        settle();
        assertEquals(Arrays.asList(current, expired), repository.getEntitlements());
        assertEquals(Collections.singletonList(current), repository.getLiveData().getValue());
        assertTrue(PurchaseAgent.INSTANCE.getHasEntitlement());

        // Appending adds the valid ones (no expiry counts as valid) to what is published.
        repository.updateEntitlements(Collections.singletonList(lifetime), true, true);
        settle();
        // Appending keeps current first and adds lifetime after it; the expired entry stays
        // unpublished.
        assertEquals(Arrays.asList(current, lifetime), repository.getLiveData().getValue());

        // Once all have expired an empty list is published and no entitlement is saved.
        repository.updateEntitlements(Collections.singletonList(expired), true, false);
        settle();
        assertEquals(Collections.emptyList(), repository.getLiveData().getValue());
        assertFalse(PurchaseAgent.INSTANCE.getHasEntitlement());

        // Appending nothing valid publishes nothing.
        repository.updateEntitlements(Collections.singletonList(expired), true, true);
        settle();
        assertEquals(Collections.emptyList(), repository.getLiveData().getValue());
        assertFalse(PurchaseAgent.INSTANCE.getHasEntitlement());
    }

    @Test
    public void aPaymentIssueIsHandedToThePaymentIssueManagerUntilStored() {
        // The handed list records each entitlement the repository passes to the payment issue
        // manager's LiveData.
        EntitlementRepository repository = new EntitlementRepository(PurchaseAgent.INSTANCE.getPurchaseApi(), PurchaseAgent.INSTANCE);
        long now = System.currentTimeMillis();
        // grace and hold both have payment state 0, grace expiring tomorrow and hold yesterday;
        // renewed has state 1 and expires in 30 days.
        EntitlementsBean grace = entitlement("yearly", now + DAY, 0);
        EntitlementsBean hold = entitlement("yearly", now - DAY, 0);
        EntitlementsBean renewed = entitlement("yearly", now + 30 * DAY, 1);
        PaymentIssueManager issueManager = BillingManager.Companion.getPaymentIssueManager();
        // Stored issue 0 means nothing recorded, so the first grace entitlement is handed on;
        // commit writes before the update reads it.
        issueManager.preferences.edit().putInt("purchase_issues", 0).commit();
        List<EntitlementsBean> handed = new ArrayList<>();
        // observeForever records every value without a lifecycle owner, so it must be removed in
        // finally or it keeps observing the shared LiveData.
        Observer<EntitlementsBean> observer = handed::add;
        issueManager.entitlementsLiveData.observeForever(observer);
        try {
            repository.updateEntitlements(Collections.singletonList(grace), false, false);
            settle();
            assertEquals(Collections.singletonList(grace), handed);

            // With the grace period stored, the same state is not handed on again; account hold is.
            issueManager.preferences.edit().putInt("purchase_issues", 1).commit();
            repository.updateEntitlements(Collections.singletonList(grace), false, false);
            settle();
            assertEquals(Collections.singletonList(grace), handed);
            repository.updateEntitlements(Collections.singletonList(hold), false, false);
            settle();
            assertEquals(Arrays.asList(grace, hold), handed);

            // The issue gone, the valid entitlement is handed on so the manager can clear it.
            repository.updateEntitlements(Collections.singletonList(renewed), false, false);
            settle();
            assertEquals(Arrays.asList(grace, hold, renewed), handed);
        } finally {
            issueManager.entitlementsLiveData.removeObserver(observer);
            // Removing the key leaves the shared preferences as the other tests expect them.
            issueManager.preferences.edit().remove("purchase_issues").commit();
        }
    }
}
