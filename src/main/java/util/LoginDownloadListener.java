/*
 * Turns a download started in the login WebView into an ACTION_VIEW intent for its url, launched
 * from the login activity. If nothing can start it, the exception is only printed.
 */
package util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;

/**
 * A download started from the login page is handed to whichever app handles VIEW intents.
 */
public final class LoginDownloadListener implements DownloadListener {
    public final LoginActivity activity;

    public LoginDownloadListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // This throws when no installed app handles the uri; the catch keeps the login page
            // open.
            this.activity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
