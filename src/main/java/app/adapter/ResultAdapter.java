/*
 * Serves as the activity-result callback of a DalvaLinController, and, as a ListenerSet event,
 * notifies player or analytics listeners chosen by kind. A successful result makes
 * WallpaperManager forget its loaded wallpaper, asks the live-wallpaper engine singleton to
 * broadcast the saved source, and shows a success toast.
 */
package app.adapter;

import android.app.WallpaperManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import playback.PlaybackSnapshot;
import kotlin.ranges.RangesKt;
import app.dalvalin.DalvaLinController;

import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService;

public final class ResultAdapter implements ListenerSet.Event, androidx.activity.result.ActivityResultCallback {
    /**
     * Only invoke reads it: 1 sends onPlaybackStateChanged from a PlaybackSnapshot target, and any
     * other value sends onDrmKeysRemoved with an EventTime target.
     */
    public final int kind;
    public final Object target;

    public ResultAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(final Object o) {
        final DalvaLinController this$0 = (DalvaLinController) this.target;
        final ActivityResult activityResult = (ActivityResult) o;
        // -1 is Activity.RESULT_OK; any other result code does nothing.
        if (activityResult.getResultCode() == -1) {
            final DalvaLinActivity activity = this$0.activity;
            // When the controller holds no activity, the successful result is ignored.
            if (activity != null) {
                WallpaperManager.getInstance(activity.getApplicationContext()).forgetLoadedWallpaper();
                LiveVideoWallpaperService.WallpaperEngine.INSTANCE.broadcastSavedSource();
                // The toast is skipped when the activity is finishing.
                if (!activity.isFinishing()) {
                    final Toast makeText = Toast.makeText(activity, R.string.text_wallpaper_success, Toast.LENGTH_SHORT);
                    // The toast is passed to s_2.U rather than shown here.
                    com.google.android.play.core.appupdate.s_2.U(makeText);
                }
            }
        }
    }

    // The clamped EOTF of Compose's Rgb colour space that R8 merged here belongs to the served
    // library, which runs its own copy; nothing in the app builds this adapter for it.

    @Override
    public void invoke(Object o) {
        switch (kind){
            case 1:{
                final PlaybackSnapshot playbackInfo = (PlaybackSnapshot) this.target;
                final com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) o;
                listener.onPlaybackStateChanged(playbackInfo.playbackState);
                break;
            }
            default:{
                ((AnalyticsListener) o).onDrmKeysRemoved((AnalyticsListener.EventTime) this.target);
                break;
            }
        }
    }
}
