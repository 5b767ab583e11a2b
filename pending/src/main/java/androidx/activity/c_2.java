package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final ComponentActivity c;

    public c_2(ComponentActivity activity) {
        this.c = activity;
    }

    /**
     * Each call runs ComponentActivity.b0 on the captured activity.
     */
    @Override
    public final Object invoke() {
        return ComponentActivity.b0(c);
    }
}
