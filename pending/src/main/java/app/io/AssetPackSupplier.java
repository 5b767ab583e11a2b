package app.io;

import com.google.android.play.core.assetpacks.a2_2;
import com.google.android.play.core.assetpacks.w_2;

import javax.inject.Provider;

public final class AssetPackSupplier implements Provider {
    public Object source;

    /**
     * Wraps each value from the source provider in a new a2_2.
     */
    @Override
    public final Object get() {
        Object o = ((Provider) source).get();
        return new a2_2((w_2) o);
    }
}
