/*
 * Exposes one method to page JavaScript in a WebView. Each action string the page sends is logged
 * and then passed unchanged to the listener given at construction.
 */
package app.ads;

import android.util.Log;
import android.webkit.JavascriptInterface;

import presenter.AdPresenter;

public final class JsBridge {

    public final ActionListener listener;

    public interface ActionListener {
        void onAction(String action);
    }

    /**
     * The AdPresenter is stored as the ActionListener, so every action goes to that presenter.
     */
    public JsBridge(AdPresenter listener) {
        this.listener = listener;
    }

    /**
     * WebView calls annotated methods from script on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public void performAction(String action) {
        Log.d("JavascriptBridge", "actionClicked(" + action + ")");
        listener.onAction(action);
    }
}
