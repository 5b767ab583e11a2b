/*
 * Small independent utilities. One turns an animation spec's delay and duration into nanoseconds,
 * and two map integer codes to a state check or an event name. The rest read an element counted
 * from the end of a list, build strings, and log errors.
 */
package app.view;

import com.mbridge.msdk.foundation.tools.y_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public final class MiscUtils {
    public static long computeDurationNanos(VectorizedDurationBasedAnimationSpec animationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector vector) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        // Only the spec's delay and duration count: a delay of 100 ms and a duration of 300 ms
        // give 400,000,000 ns.
        return (animationSpec.getDelayMillis() + animationSpec.getDurationMillis()) * 1000000L;
    }

    /**
     * States 4 and 5 are terminal and 1 to 3 are not. Any other code throws NullPointerException
     * through throw null.
     */
    public static boolean isTerminalState(int state) {
        switch (state) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Codes outside 1 to 6 throw NullPointerException.
     */
    public static String eventName(int eventType) {
        switch (eventType) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
            default:
                throw null;
        }
    }

    public static Object getFromEnd(ArrayList list, int offset) {
        // An offset of 1 returns the last element, while an offset of 0 is past the end and
        // throws.
        return list.get((list.size() - offset));
    }

    public static String concatWithLong(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value).append(suffix);
        return sb.toString();
    }

    /**
     * This mutates the caller's builder and returns its whole content, not just the appended part.
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char first) {
        sb.append((int)value);
        sb.append(first);
        return sb.toString();
    }

    public static void failUnreachable(Object arg0, int arg1, int arg2, int arg3) {
        throw null;
    }

    public static void logError(String tag, Throwable e, String prefixText) {
        // The message is the tag followed by the throwable's string form, and prefixText is passed
        // as the first argument.
        StringBuilder sb = new StringBuilder(tag);
        sb.append(e);
        y_2.d(prefixText, sb.toString());
    }
}
