/*
 * Adapts a Kotlin Function0 to the platform OnBackInvokedCallback, so each back invocation runs
 * the stored function; a null function fails the not-null check instead.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class p_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public p_2(Function0 callback) {
        this.a = callback;
    }

    @Override
    public final void onBackInvoked() {
        Function0 action = this.a;
        Intrinsics.checkNotNullParameter(action, "$onBackInvoked");
        action.invoke();
    }
}
