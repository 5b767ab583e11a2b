package app.io;


import javax.inject.Provider;

public final class AssetPackSupplier implements Provider {
    public Object source;

    /**
     * Hands out each value of the source provider as it is.
     */
    @Override
    public final Object get() {
        return ((Provider) source).get();
    }
}
