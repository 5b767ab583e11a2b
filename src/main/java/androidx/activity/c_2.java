package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final ComponentActivity c;

    public c_2(ComponentActivity activity) {
        this.c = activity;
    }

    /**
     * Each call ran ComponentActivity.b0, an internal lambda of androidx.activity that R8 merged out
     * of the library. The served ComponentActivity runs its own copy and nothing in the app builds
     * this class, so the call has nothing left to do.
     */
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
