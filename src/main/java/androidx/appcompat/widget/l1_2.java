package androidx.appcompat.widget;

import android.app.Activity;

/**
 * Runnable of the app holding one captured object; c selects the action.
 */
public final class l1_2 implements Runnable {
    public final Object d;
    public final int c;

    public l1_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 10: posted on the member center's decor view once the status bar is hidden;
            // asks the window to hand its changed insets to the content again.
            default:
                ((Activity) this.d).getWindow().getDecorView().requestApplyInsets();
                return;
        }
    }
}
