/*
 * Returns the sync frame nearest to the start of the retriever's source, scaled to the given width
 * and height, with no bitmap params passed.
 */
package media.frame;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class VideoThumbnails {
    public static Bitmap getScaledFrame(
            MediaMetadataRetriever retriever,
            int dstWidth,
            int dstHeight) {
        final long timeUs = 0;
        final int option = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
        return retriever.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
    }
}
