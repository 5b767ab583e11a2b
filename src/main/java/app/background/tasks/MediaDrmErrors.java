package app.background.tasks;

import android.media.MediaDrm;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;

/**
 * Utility methods for MediaDrm errors.
 */
@RequiresApi(21)
public final class MediaDrmErrors {

    /**
     * Returns whether {@code throwable} is an {@code android.media.MediaDrm.MediaDrmStateException}.
     *
     * @param throwable The {@link Throwable} to test.
     * @return Whether the error is a {@code android.media.MediaDrm.MediaDrmStateException}.
     */
    public static boolean isMediaDrmStateError(@Nullable Throwable throwable) {
        // instanceof is false for null, so a null throwable returns false.
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Returns the error code derived from the diagnostic info of an {@code
     * android.media.MediaDrm.MediaDrmStateException}.
     *
     * @param throwable The {@link Throwable}. Must be an {@code
     *                  android.media.MediaDrm.MediaDrmStateException}.
     * @return The MediaDrm error code.
     */
    public static int getDiagnosticErrorCode(Throwable throwable) {
        // The unchecked cast throws ClassCastException for any other type. Call
        // isMediaDrmStateError first.
        return Util.getErrorCodeForMediaDrmErrorCode(
                Util.getErrorCodeFromPlatformDiagnosticsInfo(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
