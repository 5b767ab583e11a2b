/*
 * Keeps image assets by id, a base path ending in a slash, and the host View's context, and sets
 * bitmaps on those assets under a shared lock.
 */
package animation.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.utils.Logger;

import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetStore {

  public static final Object lock = new Object();
  public final Map<String, LottieImageAsset> assets;

  public final Context context;

  public String basePath;

  public ImageAssetStore(Drawable.Callback callback, String basePath, Map<String, LottieImageAsset> assetMap) {
    this.basePath = basePath;
    // Ensures a trailing slash: "img" becomes "img/", while "img/" and null are kept as given.
    if (!TextUtils.isEmpty(basePath) && basePath.charAt(basePath.length() - 1) != '/') {
      this.basePath = basePath + '/';
    }

    // Without a View host, assetMap is dropped in favour of an empty map, and context stays null.
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = new HashMap<>();
      context = null;
    } else {
      context = ((View) callback).getContext();
      assets = assetMap;
    }
  }

  public final void setBitmap(String id, @Nullable Bitmap bitmap) {
    // The static lock serializes setBitmap across all instances; id must be a key of assets, or
    // get yields null and this throws NullPointerException.
    synchronized (lock) {
      assets.get(id).setBitmap(bitmap);
    }
  }
}
