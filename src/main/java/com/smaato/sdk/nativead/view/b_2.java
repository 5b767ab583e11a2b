package com.smaato.sdk.nativead.view;

import android.view.View;

/**
 * Click listener of the app; c selects the action run on d. The actions are those of
 * {@link app.viewmodel.settings.b_2} under the same numbers (2 closes the account screen, 3
 * reloads a personal feed, 4 copies a gallery caption, 6 toggles the main more-menu, 7 sends the
 * feedback), so this class hands each click to it.
 */
public final class b_2 implements View.OnClickListener {
    public final Object d;
    public final int c;

    private final app.viewmodel.settings.b_2 delegate;

    public b_2(Object d, int c) {
        this.d = d;
        this.c = c;
        this.delegate = new app.viewmodel.settings.b_2(d, c);
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onClick(view);
    }
}
