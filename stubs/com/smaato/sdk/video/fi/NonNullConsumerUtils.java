// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.fi;

public final class NonNullConsumerUtils {
    /** Hands the value to both consumers, first to first. */
    @SuppressWarnings("unchecked")
    public static void a(NonNullConsumer first, NonNullConsumer second, Object value) {
        first.accept(value);
        second.accept(value);
    }
}
