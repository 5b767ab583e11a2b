/*
 * Holds per-drawable font lookup state: a reusable string pair, two initially empty maps, the
 * ".ttf" extension and the AssetManager of the View that hosts the drawable.
 */
package animation.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class FontAssetStore {

    public final MutablePair<String> stringCache = new MutablePair<>();
    public final HashMap fontMap = new HashMap();
    public final HashMap glyphMap = new HashMap();
    public final String fontExtension = ".ttf";
    public final AssetManager assets;

    /**
     * If the callback is not a View, a warning is logged and assets stays null.
     */
    public FontAssetStore(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }

}
