/*
 * Holds stateless static helpers: mapping a mode to 1 or 2, hash-style arithmetic on a float's
 * bits, integer scaling, StringBuilder assembly, an unmodifiable copy of a HashMap, tagged
 * logging, and posting a named event to the log bus. Neither constructor stores anything.
 */
package androidx.activity;

import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util4.LogEventMessage;

import logging.AppLogger;

public final class k_2 {
    public k_2(AnalyticsListener.EventTime listener, MediaItem player, int flags) {}

    /**
     * Accepts only 1 or 2 and returns it unchanged; any other mode reaches throw null, which
     * raises a NullPointerException.
     */
    public static int b(int mode) {
        if (mode != 1) {
            if (mode != 2) {
                throw null;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Int arithmetic wraps on overflow: value 1.0f has bits 1065353216, and with seed 0 and factor
     * 31 the product 33025949696 wraps to -1333788672.
     */
    public static int c(float value, int seed, int factor) {
        return (Float.floatToIntBits(value) + seed) * factor;
    }

    /**
     * Integer division truncates before scaling: d(7, 2, 10, 1) computes 7 / 2 = 3, then 3 * 10 +
     * 1 = 31; a divisor of 0 throws ArithmeticException.
     */
    public static int d(int value, int divisor, int scale, int offset) {
        return value / divisor * scale + offset;
    }

    public static String e(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder f(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder g(String prefix, int number, String middle, int count, String suffix) {
        return new StringBuilder(prefix).append(number).append(middle).append(count).append(suffix);
    }

    /**
     * The passed builder keeps both appended strings, its whole text is copied into the buffer,
     * and a fresh builder seeded with next is returned.
     */
    public static StringBuilder h(StringBuilder builder, String first, String second, StringBuffer buffer, String next) {
        builder.append(first);
        builder.append(second);
        buffer.append(builder.toString());
        return new StringBuilder(next);
    }

    public static Map i(HashMap map) {
        // Copies first, so later changes to the passed map do not show through the returned view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void j(String tag, int index, String message) {
        // The message goes first and the tag joined with the index second; tag "pos" with index 3
        // gives "pos3".
        com.applovin.exoplayer2.l.q_2.c(message, new StringBuilder(tag).append(index).toString());
    }

    public static void k(String name, Bundle bundle, AppLogger bus) {
        bus.log(new LogEventMessage(name, bundle));
    }

    // The Firebase executor factory and the ExoPlayer listener event that R8 merged into this class
    // are the served libraries' own lambdas; they run their own copies, and the app never builds
    // this class as either.

    public k_2() {}
}
