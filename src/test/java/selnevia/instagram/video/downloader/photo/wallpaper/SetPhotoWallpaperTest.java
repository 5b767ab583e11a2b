/*
 * Robolectric tests of the wallpaper actions on downloaded media, for a user who has paid. The
 * Downloaded rule supplies the downloads screen, the app and the helpers used to click, settle and
 * wait. The photo test opens the wallpaper screen from the intent a row's action starts, finds its
 * Compose button through the semantics tree, invokes it and waits for a system wallpaper bitmap.
 * The video test answers the live-wallpaper chooser with OK and checks the success toast.
 */
package selnevia.instagram.video.downloader.photo.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selnevia.instagram.video.downloader.photo.ig.R;
import testing.AppState;
import testing.Downloaded;

/** The wallpaper screen of a downloaded photo, and a downloaded video as live wallpaper (its own process: it shows the file the download left in storage). */
@RunWith(RobolectricTestRunner.class)
public class SetPhotoWallpaperTest {
    /**
     * JUnit builds this rule before each test, so every test starts from the downloads it
     * provides.
     */
    @Rule
    public Downloaded d = new Downloaded();

    /** The clickable Compose node under v whose merged text is text. */
    private static SemanticsNode compose(View v, String text) {
        // Compose content cannot be found with findViewById, so the search switches to the
        // semantics tree at the first Compose root.
        if (v instanceof RootForTest) return compose(((RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), text);
        // The ViewGroup check sits in the loop condition, so a plain view ends the loop at once
        // and yields null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SemanticsNode found = compose(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode compose(SemanticsNode node, String text) {
        // A node matches only if it has a click action and its text, turned into a string,
        // contains the wanted text; a node without text gives "null".
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = compose(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aPaidUserSetsThePhotoAsHomeWallpaper() throws Exception {
        AppState.pay();
        // Page 1 of the downloads pager is selected without animation, and settling lets its
        // fragment create its view.
        d.downloads().getBinding().pager.setCurrentItem(1, false);
        d.settle();
        RecyclerView photos = d.downloads().getPagerAdapter().getFragments().get(1).requireView().findViewById(R.id.rvList);
        d.click(photos.getChildAt(0).findViewById(R.id.ivMediaAction));
        // The intent recorded for the action button builds the wallpaper screen, which passes on
        // whatever extras the click put in it.
        SetPhotoWallpaperActivity screen = Robolectric.buildActivity(SetPhotoWallpaperActivity.class, shadowOf(d.activity).getNextStartedActivity()).setup().get();
        d.settle();
        // The click action is invoked directly from the semantics configuration, with no touch
        // event.
        compose(screen.getWindow().getDecorView(), screen.getString(R.string.button_photo_wallpaper_system))
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        WallpaperManager wallpapers = WallpaperManager.getInstance(d.app);
        // The wallpaper may be set after the click returns, so the test waits until a bitmap is
        // stored under the system flag.
        d.until(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aPaidUserConfirmsTheVideoAsLiveWallpaperInTheSystemsChooser() throws Exception {
        AppState.pay();
        // The action button of the first row on page 0 of the pager.
        d.click(d.page(0).getChildAt(0).findViewById(R.id.ivMediaAction));
        // The chooser is started for a result, so it is read from the activity's queue of
        // started-for-result intents.
        Intent chooser = shadowOf(d.activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The user confirms the app's wallpaper there; the device hands back OK.
        shadowOf(d.activity).receiveResult(chooser, Activity.RESULT_OK, null);
        d.settle();
        // Only the OK result is handed back, so the success toast must come from that result.
        assertEquals(d.app.getString(R.string.text_wallpaper_success), ShadowToast.getTextOfLatestToast());
    }
}
