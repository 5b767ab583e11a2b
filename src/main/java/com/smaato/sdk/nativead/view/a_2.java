package com.smaato.sdk.nativead.view;

import android.view.View;

import app.dialog.ExitDialog;

import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity;

/**
 * Click listener of the app; c selects the action run on d, which is cast to the type that action
 * expects.
 */
public final class a_2 implements View.OnClickListener {
    public final Object d;
    public final int c;

    public a_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (this.c) {
            // Kind 1: the more button of a personal feed puts the shown page into multi-select,
            // as the page's own select action does.
            case 1:
                {
                    PersonalFeedActivity activity = (PersonalFeedActivity) this.d;
                    new app.batchdownload.ui.ActionClickListener(activity.currentFragment(), 1).onClick(view);
                    return;
                }
            // Kind 2: the mask over an expanded gallery caption folds it again (the caption
            // toggle shows the mask only while expanded).
            case 2:
                new app.ui6.ClickHandler(this.d, 0).onClick(view);
                return;
            // Kind 7: the back arrow of the exit dialog closes it, like its cancel button.
            default:
                ((ExitDialog) this.d).dismiss();
                return;
        }
    }
}
