package splitcompat;

import java.io.File;
import java.util.HashSet;

/**
 * Adds a split's code and native libraries to a running class loader.
 */
public interface LoaderInstaller {

    boolean installDex(ClassLoader loader, File dexDir, File apk, boolean verify);

    void installNativeLibraries(ClassLoader loader, HashSet<File> files);
}
