package androidx.appcompat.app;

import android.view.View;

/**
 * The app's action-bar animation holder: e is the bar container, whose parent must redraw while
 * the bar slides. c is the holder's handle that an update listener receives.
 */
public final class p0_2 {
    public View e;

    public p0_2(View container) {
        this.e = container;
    }

    public static final class c {
        public final p0_2 this$0;

        public c(p0_2 owner) {
            this.this$0 = owner;
        }
    }
}
