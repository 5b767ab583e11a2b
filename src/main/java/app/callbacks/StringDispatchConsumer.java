/*
 * Routes a consumed value to one of three static callbacks chosen by id. Each callback receives
 * the captured string first and the value cast to the type that callback takes.
 */
package app.callbacks;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

/**
 * Consumer that forwards the consumed value, together with a captured string,
 * to one of several callbacks selected by {@code id}.
 */
public final class StringDispatchConsumer implements Consumer {
    public final int id;
    /**
     * Passed unchanged as the first argument in every branch.
     */
    public final String text;

    public StringDispatchConsumer(String text, int id) {
        this.id = id;
        this.text = text;
    }

    @Override
    public final void accept(Object value) {
        int id = this.id;
        String text = this.text;
        // Ids other than 0 and 1 fall to the default branch, which requires a
        // VastElementPresenter.Listener value.
        switch (id) {
            case 0:
                SmaatoSdkBrowserActivity.j(text, (TextView) value);
                return;
            case 1:
                MraidJsMethods.f(text, (BiConsumer) value);
                return;
            default:
                VastElementPresenterImpl.c(text, (VastElementPresenter.Listener) value);
                return;
        }
    }
}
