/*
 * Tests the subscription paywall and the member center, whose screens are Compose, so checks
 * search Compose semantics rather than view ids. The Store rule sets up billing: sells() declares
 * products and mainScreen() supplies a MainActivity; the paywall builds its plans from
 * BillingManager's sku details store, which tearDown empties so one test's products don't carry
 * into the next. shown() walks the window's views down to Compose roots, and find() searches each
 * root's unmerged semantics for an exact text match, returning the nearest clickable node around
 * it. Purchase failures are counted from log lines containing vip_subscribe_failed.
 */
package selnevia.instagram.video.downloader.photo.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import billing.BillingManager;
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.Device;
import testing.Posts;
import testing.Store;

/**
 * The paywall: its plans from the store's product details, a purchase the store ends as cancelled,
 * and its entry where the device has no store; the member center of a free user.
 */
@RunWith(RobolectricTestRunner.class)
public class VipGuidActivityTest {
    @Rule
    public Store store = new Store();

    @Before
    public void setUp() {
        Device.upForAWhile();
    }

    @After
    public void tearDown() {
        // Resets the shared sku details to an empty list; the refresh test relies on no products
        // being left from an earlier test.
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(new ArrayList<>());
    }

    /**
     * Builds and resumes the paywall from the intent, then runs one second of main-looper time so
     * work posted during setup has run before the screen is read.
     */
    private static VipGuidActivity open(Intent intent) {
        VipGuidActivity activity = Robolectric.buildActivity(VipGuidActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps Home's premium card on the main screen, after the dialogs of the first start. */
    private static void tapPremiumCard(MainActivity main) {
        // The dialogs of the first start (privacy, guide) out of the way, one after another.
        for (int i = 0; i < 3; i++) {
            Device.settle();
            for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        }
        // Moves the clock on before the tap, as before other taps in these tests.
        Device.upForAWhile();
        main.findViewById(R.id.clPremium).performClick();
        Device.settle();
    }

    /**
     * Joins every entry of the node's Text property with no separator, or returns null when the
     * node has none; entries "Equals " and "$3.99 per month" would read as "Equals $3.99 per
     * month".
     */
    private static String text(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts == null) return null;
        StringBuilder b = new StringBuilder();
        for (AnnotatedString t : texts) b.append(t.getText());
        return b.toString();
    }

    /**
     * Depth-first search for an exact text match. On the way back up each level keeps the found
     * node if it has OnClick, else itself if it has OnClick, else the found node; so the result is
     * the nearest clickable node on the path from the match, or the text node itself when none is
     * clickable.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (text.equals(text(node))) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? found : node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? node : found;
        }
        return null;
    }

    /** The Compose node of the activity's screen that shows the text, or null. */
    private static SemanticsNode shown(View v, String text) {
        // A Compose host is searched through its semantics, not its child views; a null here lets
        // the caller's loop go on to the next sibling view.
        if (v instanceof RootForTest) return find(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void thePlansShowWithTheStoresPricesAndAPurchaseEndsCancelledLeavingTheUserUnpaid() throws Exception {
        // Only monthly and yearly products are sold, with no half-yearly one.
        store.sells("remove_ads_monthly subs 9.99 USD P1M", "remove_ads_yearly subs 47.99 USD P1Y");
        tapPremiumCard(store.mainScreen());
        // The card's tap starts the paywall from the application context, so the intent is taken
        // from the application's shadow.
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        VipGuidActivity activity = open(started);
        View root = activity.getWindow().getDecorView();

        // The remote default recommends monthly, half-yearly and yearly: the two the store has show.
        assertNotNull(shown(root, "Monthly"));
        assertNotNull(shown(root, "Yearly"));
        assertNull(shown(root, "Semiannually"));
        assertNotNull(shown(root, "$47.99"));
        // The yearly plan, preselected, priced per month against the first recommended (monthly).
        assertNotNull(shown(root, "Equals $3.99 per month"));

        SemanticsNode buy = shown(root, "Continue");
        // Invokes the OnClick semantics action of the node find returned, which is the clickable
        // node holding the Continue text.
        buy.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // The store answers the purchase asynchronously, so the test waits for the first logged
        // failure.
        Posts.until(() -> failures() > 0);
        // The purchase was started for the preselected yearly product.
        assertEquals("remove_ads_yearly", activity.getPurchaseListener().productId);
        // The store ends the purchase as cancelled by the user: one failure logged, nothing bought.
        Device.settle();
        assertEquals(1, failures());
        assertFalse(BillingManager.getInstance().isPremium());
        assertFalse(activity.isFinishing());
    }

    /** The purchase failures the paywall's listener logged. */
    private static long failures() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("vip_subscribe_failed")).count();
    }

    @Test
    public void withoutTheStoresProductsThePaywallOffersARefresh() {
        // Nothing is sold in this test, so the sku details list is empty when the paywall opens.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VipGuidActivity.class).putExtra("page_from", "home");
        View root = open(intent).getWindow().getDecorView();
        assertNotNull(shown(root, "Could not load subscriptions. Refresh and try again"));
        assertNull(shown(root, "Continue"));
    }

    @Test
    public void withoutAStoreTheHomePremiumCardSaysPaymentsAreUnavailable() {
        // The main screen is built directly here, not through store.mainScreen(); the card's tap
        // shows a dialog with an OK button and starts no activity.
        tapPremiumCard(Robolectric.buildActivity(MainActivity.class).setup().get());
        Dialog unavailable = ShadowDialog.getLatestDialog();
        assertNotNull(unavailable.findViewById(R.id.tvOK));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void aFreeUserOpensTheMemberCenterAndSeesItsPrivileges() {
        Application app = ApplicationProvider.getApplicationContext();
        DeveloperActivity menu = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // The member center is reached from the developer menu's entry, found by its title text;
        // the tap starts it from the application context.
        Device.withText(menu.getWindow().getDecorView(), app.getString(R.string.title_member_center)).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The feature text sits in a Compose root, so it is found through semantics rather than a
        // view id.
        assertNotNull(shown(center.getWindow().getDecorView(), app.getString(R.string.text_member_feature_ad)));
    }
}
