package com.smaato.sdk.core.ui;

import android.view.View;

/**
 * Click listener of the app that captures nothing; c selects the action.
 */
public final class a_2 implements View.OnClickListener {
    public final int c;

    public a_2(int c) {
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (this.c) {
            // Kind 1 (the user row over the gallery's mask view) only takes the click, so a tap
            // on the row does not reach the mask behind it.
            default:
                return;
        }
    }
}
