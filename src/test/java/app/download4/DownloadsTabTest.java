/*
 * Exercises the Downloads tab over one downloaded video on page 0 and one downloaded photo on page
 * 1. The tests cover the rows each page shows, the more menu's layout toggle and sort dialog,
 * batch delete, and the preview's speed sheet. They also cover the live-wallpaper action, which
 * sends a paid user to the system picker and a free user to the reward dialog. The paid test
 * resets the app state in a finally block so later tests start free.
 */
package app.download4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ChooseSortDialog;
import app.dialog.DeleteConfirmDialog;
import app.player.SpeedBottomSheet;
import reward.RewardDialog;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;
import testing.AppState;
import testing.Device;
import testing.Downloaded;

/** The Downloads tab over a photo post and a video post downloaded through the app. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {
    @Rule
    public Downloaded d = new Downloaded();

    @Test
    public void eachPageShowsItsDownloadAsARow() {
        RecyclerView videos = d.page(0);
        assertEquals(1, videos.getChildCount());
        // A positive height shows the row was laid out, not only created.
        assertTrue(videos.getChildAt(0).getHeight() > 0);
        assertEquals("bob", ((android.widget.TextView) videos.getChildAt(0).findViewById(R.id.tvUsername)).getText().toString());
        RecyclerView photos = d.page(1);
        assertEquals(1, photos.getChildCount());
        // The photo row shows its caption text unchanged, hashtags included.
        assertEquals("Sunset #beach #sky", ((android.widget.TextView) photos.getChildAt(0).findViewById(R.id.tvCaption)).getText().toString());
    }

    @Test
    public void moreMenuSortsAndTogglesTheLayout() {
        RecyclerView photos = d.page(1);
        // The photo page starts as a grid.
        assertTrue(photos.getLayoutManager() instanceof GridLayoutManager);
        d.click(d.activity.findViewById(R.id.ivEnableMore));
        assertEquals(View.VISIBLE, d.activity.findViewById(R.id.ll_more_menu).getVisibility());
        d.click(d.activity.findViewById(R.id.ll_toggle_display));
        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid case is excluded to
        // prove the layout really switched to a plain list.
        assertTrue(photos.getLayoutManager() instanceof LinearLayoutManager && !(photos.getLayoutManager() instanceof GridLayoutManager));
        d.click(d.activity.findViewById(R.id.ll_sort_by));
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort instanceof ChooseSortDialog);
        // Picks the by-account option and then confirms it.
        d.click(sort.findViewById(R.id.account_bg_view));
        d.click(sort.findViewById(R.id.confirm_selected_view));
        // The downloads fragment stores the chosen sort as this string key.
        assertEquals("sort_by_account", d.downloads().sortBy);
        assertEquals(View.VISIBLE, d.downloads().getBinding().contentLayout.getVisibility());
    }

    @Test
    public void batchDeleteRemovesTheCheckedDownload() throws Exception {
        RecyclerView photos = d.page(1);
        d.click(d.activity.findViewById(R.id.ivEnableMore));
        d.click(d.activity.findViewById(R.id.ll_batch_delete));
        // Checks the photo row, the only row on page 1.
        d.click(photos.getChildAt(0).findViewById(R.id.checkBox));
        d.click(d.activity.findViewById(R.id.ivDeleteAll));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeleteConfirmDialog);
        d.click(confirm.findViewById(R.id.tvDelete));
        // The rows go from the database first, then from the list.
        d.until(() -> d.completed(Downloaded.PHOTO) == null && photos.getAdapter().getItemCount() == 0);
        // The video on page 0 is still listed after the photo is deleted.
        assertEquals(1, d.page(0).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensThePreviewWhereTheVideoSpeedChanges() {
        RecyclerView videos = d.page(0);
        // Tapping the row itself, not one of its buttons, opens the preview.
        d.click(videos.getChildAt(0));
        Intent started = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(ZenroToActivity.class.getName(), started.getComponent().getClassName());
        // The preview is built from the recorded intent so its real setup runs.
        ZenroToActivity preview = Robolectric.buildActivity(ZenroToActivity.class, started).setup().get();
        d.settle();
        d.click(preview.findViewById(R.id.ivMore));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSpeed));
        Dialog speeds = ShadowDialog.getLatestDialog();
        assertTrue(speeds instanceof SpeedBottomSheet);
        // The clickable speed entry is the parent of the text reading 1.5x, so the click goes to
        // that parent.
        d.click((View) Device.withText(speeds.getWindow().getDecorView(), "1.5x").getParent());
        com.google.android.exoplayer2.ui.StyledPlayerView view = preview.findViewById(R.id.playerView);
        // The player's speed must be exactly 1.5, with zero tolerance.
        assertEquals(1.5f, view.getPlayer().getPlaybackParameters().speed, 0f);
    }

    @Test
    public void aPaidUserSettingALiveWallpaperGetsTheSystemPickerWithTheAppsService() throws Exception {
        AppState.pay();
        try {
            d.click(d.page(0).getChildAt(0).findViewById(R.id.ivMediaAction));
            Intent picker = shadowOf(d.activity).getNextStartedActivity();
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
            // The picker comes preselected with the app's own wallpaper service.
            assertEquals(new ComponentName(d.app, LiveVideoWallpaperService.class),
                    picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        } finally {
            // Runs even when an assertion fails, so the paid state does not carry into later
            // tests.
            AppState.reset();
        }
    }

    @Test
    public void aFreeUserSettingALiveWallpaperMeetsTheRewardAd() {
        RecyclerView videos = d.page(0);
        // Without paying, the same action shows the reward dialog.
        d.click(videos.getChildAt(0).findViewById(R.id.ivMediaAction));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
    }
}
