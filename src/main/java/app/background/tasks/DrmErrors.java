package app.background.tasks;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Utility methods for DRM exceptions.
 */
@RequiresApi(18)
public final class DrmErrors {

    /**
     * Returns whether {@code throwable} is a {@code android.media.NotProvisionedException}.
     *
     * @param throwable The {@link Throwable} to test.
     * @return Whether the error is a {@code android.media.NotProvisionedException}.
     */
    public static boolean isNotProvisionedError(@Nullable Throwable throwable) {
        // instanceof is false for null, so a null throwable returns false.
        return throwable instanceof NotProvisionedException;
    }

    /**
     * Returns whether {@code throwable} is a {@code android.media.DeniedByServerException}.
     *
     * @param throwable The {@link Throwable} to test.
     * @return Whether the error is a {@code android.media.DeniedByServerException}.
     */
    public static boolean isDeniedByServerError(@Nullable Throwable throwable) {
        return throwable instanceof DeniedByServerException;
    }
}
