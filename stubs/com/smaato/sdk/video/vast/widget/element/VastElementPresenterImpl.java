// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenterImpl implements VastElementPresenter {
    public Listener listener;
    public boolean loaded;

    @Override
    public void onContentStartedToLoad() {
        loaded = false;
    }

    @Override
    public void onContentLoaded() {
        loaded = true;
    }

    @Override
    public void onClicked(String url) {
        if (listener != null) {
            c(url, listener);
        }
    }

    public void onError(VastElementException exception) {
        if (listener != null) {
            listener.onError(exception);
        }
    }

    public static void c(String url, Listener listener) {
        listener.onUrlClicked(url);
    }
}
