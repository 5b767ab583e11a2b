// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.linkhandler;

public interface LinkHandler {
    void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onFailure);
}
