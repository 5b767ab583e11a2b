package splitcompat;

public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /** Attaches suppressed to target, as try-with-resources does. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
