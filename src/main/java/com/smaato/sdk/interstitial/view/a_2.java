package com.smaato.sdk.interstitial.view;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.home2.InsFragment;
import app.listeners.ActionClickListener;
import app.listeners.NavigationClickListener;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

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
            // Kind 1: the retry button of a failed download list item starts the task again.
            case 1:
                new ActionClickListener(this.d, 2).onClick(view);
                return;
            // Kind 4: the Browser tab's icon on the main screen selects the Browser tab, as a tap on
            // its row does.
            case 4:
                new ActionClickListener(((MainActivity) this.d).getDrawerController$downloader_app(), 6).onClick(view);
                return;
            // Kind 6: the cancel button of the link-detected dialog closes it.
            case 6:
                ((Dialog) this.d).dismiss();
                return;
            // Kind 8: the premium card of the home page opens the VIP page from "home", as the
            // main screen's VIP entry does. Nothing happens while the fragment is detached.
            default:
                {
                    InsFragment fragment = (InsFragment) this.d;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof MainActivity) {
                        new NavigationClickListener(activity, 5).onClick(view);
                    }
                    return;
                }
        }
    }
}
