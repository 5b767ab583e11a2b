// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    interface Listener {
        void onUrlClicked(String url);

        void onError(VastElementException exception);
    }

    void onContentStartedToLoad();

    void onContentLoaded();

    void onClicked(String url);
}
