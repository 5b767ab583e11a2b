package app.background.tasks;

import android.media.MediaDrmResetException;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Utility methods for MediaDrmResetException.
 */
@RequiresApi(23)
public final class MediaDrmResetErrors {

    /**
     * Returns whether {@code throwable} is a {@code android.media.MediaDrmResetException}.
     *
     * @param throwable The {@link Throwable} to test.
     * @return Whether the error is a {@code android.media.MediaDrmResetException}.
     */
    public static boolean isMediaDrmResetError(@Nullable Throwable throwable) {
        // instanceof is false for null, so a null throwable returns false.
        return throwable instanceof MediaDrmResetException;
    }
}
