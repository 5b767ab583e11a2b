/*
 * Passes downloads started in a WebViewActivity to whatever app handles the URL through a VIEW
 * intent, and shows a toast when that fails.
 */
package app.web.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.synerix.android.downloader.privacy.ui.web.WebViewActivity;
import selnevia.instagram.video.downloader.photo.ig.R;

import kotlin.jvm.internal.Intrinsics;

public final class WebDownloadListener implements DownloadListener {
    /**
     * Serves both as the context for starting the intent and for the failure toast.
     */
    public final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    // Hands the download URL to whichever app handles VIEW intents
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
