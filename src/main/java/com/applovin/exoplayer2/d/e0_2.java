package com.applovin.exoplayer2.d;

import android.view.View;
import android.widget.TextView;

import app.databinding.PreviewLayoutBinding;

import kotlin.jvm.functions.Function1;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Runnable of the app holding two captured objects; c selects the action.
 */
public final class e0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public e0_2(int c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 5: the gallery caption d of activity e has been laid out. A caption longer
            // than two lines starts folded to two with the "unfold" toggle shown; a shorter one
            // hides the toggle.
            case 5:
                {
                    TextView caption = (TextView) this.d;
                    PreviewLayoutBinding binding = ((PostGalleryDetailActivity) this.e).getBinding();
                    if (binding == null) {
                        return;
                    }
                    boolean foldable = caption.getLineCount() > 2;
                    binding.userNameText.setVisibility(foldable ? View.VISIBLE : View.GONE);
                    if (foldable) {
                        caption.setMaxLines(2);
                        binding.userNameText.setText(R.string.unfold);
                    }
                    return;
                }
            // Kind 6: on the parse test executor, hands the test item d to its result callback e.
            default:
                ((Function1) this.e).invoke(this.d);
                return;
        }
    }
}
