/*
 * Robolectric tests of logging in and account handling. Each test sets the network's session
 * cookies the way a logged-in page would, or drives the account screen's views. It then checks
 * AccountManager, the cookie store and what the screens show. setUp clears stored accounts and
 * cookies, because both survive between tests in the same process. tearDown resets app state
 * through AppState.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Device.settle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.account.AccountManager;
import app.dialog.LoginHelpScreen;
import app.util4.CookieUtil;
import insta.InstaServer;
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import testing.AppState;
import testing.Device;
import testing.Downloaded;
import testing.Posts;

/** Logging in to the network in the app's WebView, the account screen, and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest {
    /**
     * The url every session cookie is set for, and the url handed to onPageFinished.
     */
    private static final String IG = "https://www.instagram.com/";

    @Rule
    public Posts posts = new Posts();

    @Before
    public void setUp() {
        Device.upForAWhile();
        // The account database and the cookie store outlive a test in this process.
        for (Object a : AccountManager.INSTANCE.getAccounts().toArray()) AccountManager.removeAccount((app.account2.UserAccount) a);
        // The null callback means nothing is told when removal ends.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    /** The page set the session cookies of account id. */
    private static void pageLogsIn(String id) {
        // The session value is s followed by the id. The ds_user_id cookie carries the id that
        // later checks compare with getCurAccount().userId.
        CookieManager.getInstance().setCookie(IG, "sessionid=s" + id);
        CookieManager.getInstance().setCookie(IG, "ds_user_id=" + id);
    }

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The main screen can open several dialogs at start. Each is dismissed, and the screen is
        // settled so the next one can show, until none is showing.
        for (Dialog d; (d = ShadowDialog.getLatestDialog()) != null && d.isShowing(); settle()) d.dismiss();
        return activity;
    }

    /** The list's row of account id. */
    private static View row(RecyclerView list, String id) {
        // A RecyclerView has no child rows until it is measured and laid out; 1000 by 2000 pixels
        // leaves room for the two account rows these tests add.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            AccountAdapter.AccountViewHolder holder = (AccountAdapter.AccountViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.account != null && id.equals(holder.account.userId)) return holder.itemView;
        }
        // Throws when no bound row holds that account, for example after the account was deleted.
        throw new AssertionError("no row of account " + id);
    }

    @Test
    public void loggingInFromTheDrawerStoresTheAccount() {
        MainActivity activity = main();
        activity.findViewById(R.id.clNoLogin).performClick();
        // The not-logged-in drawer entry must start LoginActivity. Its intent is then used to
        // build that activity, so it gets the same extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        WebView web = Device.webView(login.getWindow().getDecorView());
        pageLogsIn("4242");
        // LoginWebViewClient passes this url to LoginActivity.onLoginSuccess, which reads the
        // cookies set just above.
        shadowOf(web).getWebViewClient().onPageFinished(web, IG);
        settle();
        assertEquals("4242", AccountManager.INSTANCE.getCurAccount().userId);
        // Once the account is stored, the login screen closes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginAskedForByAParseRefreshesTheProfileAndParsesTheLinkAgain() throws Exception {
        posts.file("carol/avatar.jpg").file("carol/CLogin1/1.jpg");
        String link = "https://www.instagram.com/p/CLogin1/";
        MainActivity activity = main();
        // Starts login with the link to parse again and the source login_click. The check below
        // waits until both carol's profile is loaded and the link's download has completed.
        LoginActivity.LoginLauncher.INSTANCE.start(activity, link, "login_click", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = Device.webView(login.getWindow().getDecorView());
        pageLogsIn(InstaServer.userId("carol"));
        shadowOf(web).getWebViewClient().onPageFinished(web, IG);
        Posts.until(() -> "carol".equals(AccountManager.INSTANCE.getCurAccount().name) && Downloaded.completed(link) != null);
        // The avatar url points at the media path registered with posts, which shows the profile
        // was fetched again after login.
        assertTrue(AccountManager.INSTANCE.getCurAccount().avatarUrl.endsWith("/media/carol/avatar.jpg"));
    }

    /** A session the WebView kept, its session cookie last, is the account when the app starts. */
    @Test
    public void aSessionLeftInTheWebViewIsTheAccountAtStart() {
        // The user id cookie is written first and the session cookie last. Then init builds the
        // current account from the cookie store alone.
        CookieManager.getInstance().setCookie(IG, "ds_user_id=9");
        CookieManager.getInstance().setCookie(IG, "sessionid=s9");
        AccountManager.INSTANCE.init(ApplicationProvider.getApplicationContext());
        assertEquals("9", AccountManager.INSTANCE.getCurAccount().userId);
    }

    @Test
    public void theAccountScreenSwitchesRenamesAndDeletes() throws Exception {
        // Two stored accounts need premium (see the last test), so premium is turned on first.
        AppState.pay();
        assertTrue(AccountManager.INSTANCE.addAccount("sessionid=s1; ds_user_id=1", false));
        assertTrue(AccountManager.INSTANCE.addAccount("sessionid=s2; ds_user_id=2", false));
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.rvAccount);
        row(list, "1").performClick();
        settle();
        assertEquals("1", AccountManager.INSTANCE.getCurAccount().userId);
        // Switching also rewrites the cookie store, so its user id matches the chosen account.
        assertEquals("1", CookieUtil.parseUserId(CookieUtil.getInstagramCookies()));

        Device.upForAWhile();
        row(list, "1").findViewById(R.id.tvRename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etContent)).setText("work");
        Device.upForAWhile();
        rename.findViewById(R.id.tvOK).performClick();
        // A rename is stored as the account's folderName.
        assertEquals("work", AccountManager.INSTANCE.getCurAccount().folderName);

        Device.upForAWhile();
        row(list, "1").findViewById(R.id.ivMore).performClick();
        AccountAdapter adapter = (AccountAdapter) list.getAdapter();
        Device.upForAWhile();
        // The whole content view of the row's popup menu is clicked; this opens the confirmation
        // dialog used next.
        adapter.currMenuWindow.getContentView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Device.upForAWhile();
        confirm.findViewById(R.id.tvOK).performClick();
        settle();
        assertEquals(1, AccountManager.INSTANCE.getAccounts().size());
        // Deleting the current account makes the remaining account 2 current, both in
        // AccountManager and in the cookies.
        assertEquals("2", AccountManager.INSTANCE.getCurAccount().userId);
        assertEquals("2", CookieUtil.parseUserId(CookieUtil.getInstagramCookies()));
    }

    @Test
    public void anExpiredSessionLogsOutWithANotice() {
        pageLogsIn("7");
        AccountManager.INSTANCE.addAccount(CookieUtil.getInstagramCookies(), false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // An empty sessionid means the session has ended. Pausing and resuming the main screen
        // makes it check again, which shows the login_expired toast, drops the account and clears
        // the cookies.
        CookieManager.getInstance().setCookie(IG, "sessionid=");
        controller.pause().resume();
        settle();
        assertEquals(controller.get().getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
        assertNull(AccountManager.INSTANCE.getCurAccount());
        assertFalse(CookieUtil.hasCookies());
    }

    @Test
    public void theLoginScreensQuestionOpensTheHelpSheet() throws Exception {
        // The remote value is_login_report is set to true before the screen is built.
        AppState.remote(Collections.singletonMap("is_login_report", "true"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.llQuestion).performClick();
        settle();
        // The help sheet counts as shown when a LoginHelpScreen is among the screen's fragments.
        assertNotNull(login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginHelpScreen).findFirst().orElse(null));
    }

    /** Without premium a new login replaces the stored account; logging out ends the session. */
    @Test
    public void withoutPremiumOneAccountIsKeptAndLogoutClearsTheSession() {
        pageLogsIn("1");
        AccountManager.INSTANCE.addAccount(CookieUtil.getInstagramCookies(), false);
        // The second login replaces the first, so exactly one account remains, with user id 2.
        pageLogsIn("2");
        AccountManager.INSTANCE.addAccount(CookieUtil.getInstagramCookies(), false);
        assertEquals(1, AccountManager.INSTANCE.getAccounts().size());
        assertEquals("2", AccountManager.INSTANCE.getAccounts().get(0).userId);
        // A cookie string with a user id but no sessionid is refused.
        assertFalse(AccountManager.INSTANCE.addAccount("ds_user_id=3", false));

        AccountManager.logout(true);
        assertNull(AccountManager.INSTANCE.getCurAccount());
        // After logout no session cookie is left, so the app no longer counts as logged in.
        assertFalse(CookieUtil.isLoggedIn());
    }
}
