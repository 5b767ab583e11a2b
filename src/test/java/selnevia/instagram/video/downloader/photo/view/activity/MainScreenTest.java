/*
 * Robolectric tests that follow the app from the splash to the main activity, then switch its
 * tabs, open its drawer rows and press back. Each main-screen test starts from main(), which
 * builds MainActivity, draws frames and dismisses the dialogs shown at first start. The helpers
 * share the activity field, which settle() draws, so clicks and assertions made after main() see
 * the laid-out screen. click() climbs to a clickable ancestor, drawerRow() scrolls the drawer list
 * until a row with the text is bound, and resumedTab() picks the pager fragment the user currently
 * sees.
 */
package selnevia.instagram.video.downloader.photo.view.activity;

import testing.Device;

import static testing.Device.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.dialog.ConfirmDialog;
import app.dialog.ExitDialog;
import app.dialog.NewGuideDialog;
import app.dialog.RecommendFriendDialog;
import app.download.fragment.DownloadFragment;
import app.home2.BrowserFragment;
import app.home2.InsFragment;
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.ui.startup.StartupActivity;
import topics.TopicsPreferencesDialog;

/** From launch to the main screen: the splash forwards, the tabs switch, the drawer rows route. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    /**
     * Set by main() and read by settle(), so frames are drawn for the activity built last.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Runs before every test, ahead of any activity being built.
        Device.upForAWhile();
    }

    /** Lets a second pass with frames drawn: drawing is where a drawer moves its scroller. */
    private void settle() {
        Device.frames(activity);
    }

    /**
     * Returns the activity it also stores in the field, so callers may use either one.
     */
    private MainActivity main() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The dialogs queued at the first start (privacy, guide) are out of the way.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // Draws again so the screen is laid out without the dismissed dialogs before the test
        // clicks anything.
        settle();
        return activity;
    }

    /**
     * Labels inside rows are usually not clickable themselves, so the click goes to the nearest
     * clickable ancestor, as a real tap would. A null view, or a chain with no clickable view up
     * to the root, ends in an exception rather than a click.
     */
    private void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The drawer row with the text, scrolling the drawer's list to it as a user would. */
    private View drawerRow(MainActivity activity, String text) {
        // The search is limited to the list inside leftDrawerContent, so only the drawer's list is
        // searched.
        RecyclerView list = activity.findViewById(R.id.leftDrawerContent).findViewById(R.id.rvList);
        // RecyclerView binds only the rows on screen, so each position is scrolled into view and
        // drawn before its views are searched. The first match is returned, and null if no
        // position shows the text.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            settle();
            View row = withText(list, text);
            if (row != null) return row;
        }
        return null;
    }

    private static Fragment resumedTab(MainActivity activity) {
        // Both checks are needed: the tag keeps only pager pages, and the RESUMED state picks the
        // page on screen. String.valueOf turns a null tag into "null", which fails the pattern; a
        // tag such as "f0" or "f12" passes.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            // The pager's fragments are tagged "f" and their item id.
            if (String.valueOf(f.getTag()).matches("f\\d+") && f.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) return f;
        return null;
    }

    @Test
    public void launchReachesTheMainScreen() {
        // The splash is built but not kept, because only the intent it starts is checked.
        Robolectric.buildActivity(StartupActivity.class).setup();
        settle();
        // The shadow application records each started activity, and this call takes the oldest
        // intent not yet read.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = main();
        assertTrue(resumedTab(activity) instanceof InsFragment);
        // The home tab is checked last so that coming back to it is tested too, not just the first
        // display.
        click(activity.findViewById(R.id.llBrowser));
        assertTrue(resumedTab(activity) instanceof BrowserFragment);
        click(activity.findViewById(R.id.llDownload));
        assertTrue(resumedTab(activity) instanceof DownloadFragment);
        click(activity.findViewById(R.id.llHome));
        assertTrue(resumedTab(activity) instanceof InsFragment);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        // Each row pairs a drawer label's string resource with the activity that label must start,
        // kept as Object so both kinds fit in one table.
        Object[][] rows = {
                {R.string.my_saved_media, MySavedMediaActivity.class},
                {R.string.qa, QAActivity.class},
                {R.string.settings, SettingsActivity.class},
                {R.string.developer, DeveloperActivity.class},
        };
        MainActivity activity = main();
        for (Object[] row : rows) {
            // The drawer is opened again for every row, so each row is reached the way a user
            // would reach it.
            click(activity.findViewById(R.id.ivOpenDrawer));
            click(drawerRow(activity, app.getString((Integer) row[0])));
            Intent next = shadowOf(app).getNextStartedActivity();
            // The row's label is the failure message, so a missing intent names the row that
            // failed.
            assertNotNull(app.getString((Integer) row[0]), next);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void drawerRowsShowTheirDialogs() {
        // Each drawer label is paired with the dialog class it must show.
        Object[][] rows = {
                {R.string.my_preferences, TopicsPreferencesDialog.class},
                {R.string.how_to_use, NewGuideDialog.class},
                {R.string.share_app, RecommendFriendDialog.class},
                {R.string.exit, ConfirmDialog.class},
        };
        MainActivity activity = main();
        for (Object[] row : rows) {
            click(activity.findViewById(R.id.ivOpenDrawer));
            click(drawerRow(activity, app.getString((Integer) row[0])));
            Dialog shown = ShadowDialog.getLatestDialog();
            // The dialog must be both of the expected class and still showing, so a dialog that
            // opened and closed at once fails.
            assertTrue(app.getString((Integer) row[0]), ((Class<?>) row[1]).isInstance(shown) && shown.isShowing());
            // Dismissing it before the next row keeps the dialog from covering the drawer button
            // for the next round.
            shown.dismiss();
            settle();
        }
    }

    @Test
    public void backOnTheMainScreenAsksToExit() {
        MainActivity activity = main();
        // Back is sent directly to the activity; the home tab is selected, so it must show the
        // exit dialog.
        activity.onBackPressed();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void backInTheBrowserTabGoesBackAPage() {
        MainActivity activity = main();
        click(activity.findViewById(R.id.llBrowser));
        // The WebView is taken from the window's view tree, after the browser tab has been
        // selected.
        WebView web = Device.webView(activity.getWindow().getDecorView());
        // Two pages visited in the tab.
        shadowOf(web).pushEntryToHistory("https://www.instagram.com/alice/");
        shadowOf(web).pushEntryToHistory("https://www.instagram.com/p/CPhoto1/");
        activity.onBackPressed();
        settle();
        // Exactly one goBack call, and no exit dialog, shows that back was spent on the page
        // history and not on leaving the app.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }
}
