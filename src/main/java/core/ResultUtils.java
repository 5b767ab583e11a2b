package core;

import kotlin.Result;

/**
 * Reads the boxed outcome of a Kotlin runCatching from Java: a failure outcome is a
 * Result.Failure that carries the throwable; anything else is a success value.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The throwable of a failed outcome, or null for a success. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
    }
}
