/*
 * Static helpers: one takes a scaled video frame at time zero from a MediaMetadataRetriever with
 * bitmap params, and the other removes a view's window insets animation callback.
 */
package media.frame;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

public final class MediaViewUtils {

    public static Bitmap getScaledFrameWithParams(
            MediaMetadataRetriever retriever,
            int dstWidth,
            int dstHeight,
            MediaMetadataRetriever.BitmapParams params) {
        final long timeUs = 0;
        // OPTION_CLOSEST_SYNC returns the sync frame nearest to time 0.
        final int option = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
        return retriever.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight, params);
    }

    public static void clearInsetsCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }
}
