package com.mbridge.msdk.dycreator.baseview;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8 outline of the app's String.format calls.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Formats with the first count arguments; expression names the format call for the null
     * check.
     */
    public static String b(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }
}
