package com.applovin.exoplayer2.ui;

import android.view.View;

import app.databinding.PreviewLayoutBinding;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.developer.TestParseActivity;

/**
 * Runs one of several UI-thread actions on the captured activity, chosen by c. d is cast to the
 * type that action expects, so a mismatched pair throws ClassCastException.
 */
public final class m_2 implements Runnable {
    public final Object d;
    public final int c;

    public m_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 4: the gallery's collect request answered; its loading bar is hidden.
            case 4:
                {
                    PreviewLayoutBinding binding = ((PostGalleryDetailActivity) this.d).getBinding();
                    if (binding != null) {
                        binding.loadingBar.setVisibility(View.GONE);
                    }
                    return;
                }
            // Kind 5: redraws the parse test counters.
            default:
                ((TestParseActivity) this.d).updateStats();
                return;
        }
    }
}
