/*
 * Holds one fixed boolean, and on each accept passes the consumed value, cast to View, to a static
 * helper together with that boolean.
 */
package app.callbacks;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ViewVisibilityConsumer implements Consumer {
    public final boolean visible;

    public ViewVisibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object value) {
        boolean visible = this.visible;
        SmaatoSdkBrowserActivity.d((View) value, visible);
    }
}
