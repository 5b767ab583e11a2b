/*
 * Process-wide LruCache of compositions keyed by string; with default entry sizing it keeps at
 * most 20, evicting the least recently used.
 */
package lottie.model;

import androidx.collection.LruCache;

public final class CompositionCache {

    public static final CompositionCache INSTANCE = new CompositionCache();

    public final LruCache<String, com.airbnb.lottie.LottieComposition> cache = new LruCache<>(20);
}
