package splitdex;

import java.util.HashSet;

/**
 * Applies a set of patched files to a class loader.
 */
public interface ClassLoaderPatcher {

    void applyDexPatch(ClassLoader dexClassLoader, HashSet<?> patchSet);
}
