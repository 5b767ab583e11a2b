// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SmaatoSdkBrowserActivity extends Activity {
    /** Gives the presenter the URL to load. */
    public static void c(String url, a_2 presenter) {
        presenter.b.g = url;
        if (presenter.b.e != null) {
            presenter.b.e.loadUrl(url);
        }
    }

    public static void d(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void h(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void i(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    public static void j(String url, TextView urlView) {
        urlView.setText(url);
    }
}
