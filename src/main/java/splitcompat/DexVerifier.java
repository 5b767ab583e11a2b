package splitcompat;

import java.io.File;

/**
 * Decides whether a split's dex file can be used as it is.
 */
public interface DexVerifier {

    boolean checkDexFile(Object dex, File sourceFile, File destFile);
}
