package app.zenroto;

import kotlin.jvm.functions.Function0;

/**
 * The shown-state getter of the preview menu's ad banner: the menu is on screen whenever its
 * banner flips, so the banner always counts as shown.
 */
public final class DialogBannerCallback implements Function0<Boolean> {
    public static final DialogBannerCallback INSTANCE = new DialogBannerCallback();

    private DialogBannerCallback() {
    }

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
