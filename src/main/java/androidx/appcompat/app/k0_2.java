package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.functions.Function1;

/**
 * Runnable of the app holding two captured objects; c selects the action.
 */
public final class k0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public k0_2(int c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 6: hands the finished task to the activity's download-complete listener.
            case 6:
                ((Function1) this.d).invoke(this.e);
                return;
            // Kind 8: moves the view below the status bar by adding its height to the top margin.
            default:
                ImmersionBar.setTitleBarMarginTop((Activity) this.d, (View) this.e);
                return;
        }
    }
}
