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

import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.BillingManager;
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.Device;

/**
 * The paywall: its plans from the store's product details, a purchase the store does not complete,
 * and its entry where Play Billing has no store; the member center of a free user.
 */
@RunWith(RobolectricTestRunner.class)
public class VipGuidActivityTest {
    @Before
    public void setUp() {
        Device.upForAWhile();
    }

    @After
    public void tearDown() {
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(new ArrayList<>());
    }

    private static SkuDetails sku(String id, String price, long micros) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\"}");
    }

    private static VipGuidActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VipGuidActivity.class).putExtra("page_from", "home");
        VipGuidActivity activity = Robolectric.buildActivity(VipGuidActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts == null) return null;
        StringBuilder b = new StringBuilder();
        for (AnnotatedString t : texts) b.append(t.getText());
        return b.toString();
    }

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
        if (v instanceof RootForTest) return find(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void thePlansShowWithTheirLabelsAndAPurchaseTheStoreDoesNotCompleteLeavesTheUserUnpaid() throws Exception {
        List<SkuDetails> details = new ArrayList<>();
        details.add(sku("remove_ads_monthly", "$9.99", 9_990_000L));
        details.add(sku("remove_ads_yearly", "$47.99", 47_990_000L));
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(details);
        VipGuidActivity activity = open();
        View root = activity.getWindow().getDecorView();

        // The remote default recommends monthly, half-yearly and yearly: the two the store has show.
        assertNotNull(shown(root, "Monthly"));
        assertNotNull(shown(root, "Yearly"));
        assertNull(shown(root, "Semiannually"));
        assertNotNull(shown(root, "$47.99"));
        // The yearly plan, preselected, priced per month against the first recommended (monthly).
        assertNotNull(shown(root, "Equals $3.99 per month"));

        SemanticsNode buy = shown(root, "Continue");
        buy.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("remove_ads_yearly", activity.getPurchaseListener().productId);
        // Play Billing has no store here: the flow does not start and nothing is bought.
        assertFalse(BillingManager.getInstance().isPremium());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheStoresProductsThePaywallOffersARefresh() {
        BillingManager.Companion.skuDetailsStore().getSkuDetailsLiveData().setValue(Collections.emptyList());
        View root = open().getWindow().getDecorView();
        assertNotNull(shown(root, "Could not load subscriptions. Refresh and try again"));
        assertNull(shown(root, "Continue"));
    }

    @Test
    public void withoutAStoreTheHomePremiumCardSaysPaymentsAreUnavailable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialogs of the first start (privacy, guide) out of the way, one after another.
        for (int i = 0; i < 3; i++) {
            Device.settle();
            for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        }
        Device.upForAWhile();
        main.findViewById(R.id.clPremium).performClick();
        Device.settle();
        Dialog unavailable = ShadowDialog.getLatestDialog();
        assertNotNull(unavailable.findViewById(R.id.tvOK));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void aFreeUserOpensTheMemberCenterAndSeesItsPrivileges() {
        Application app = ApplicationProvider.getApplicationContext();
        DeveloperActivity menu = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        Device.withText(menu.getWindow().getDecorView(), app.getString(R.string.title_member_center)).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(shown(center.getWindow().getDecorView(), app.getString(R.string.text_member_feature_ad)));
    }
}
