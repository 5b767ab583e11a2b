package com.applovin.exoplayer2.e;

import android.content.Context;
import android.widget.Toast;

import com.google.android.play.core.appupdate.s_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's toast shortcut that R8 merged into this package.
 */
public final class c0_2 {

    private c0_2() {
    }

    /**
     * Makes a toast from the string resource with the given duration (0 short, 1 long) and shows
     * it. expression names the makeText call for the null check.
     */
    public static void e(Context context, int resId, int duration, String expression) {
        Toast toast = Toast.makeText(context, resId, duration);
        Intrinsics.checkNotNullExpressionValue(toast, expression);
        s_2.U(toast);
    }
}
