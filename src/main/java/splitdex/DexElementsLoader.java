package splitdex;

import java.io.File;
import java.util.ArrayList;

/**
 * Adds dex files to a class loader and builds its dex elements.
 */
public interface DexElementsLoader {

    boolean installDex(ClassLoader dexFile, File optDir, File libDir, boolean runVmSafeMode);

    Object[] makeDexElements(Object target, ArrayList<?> list, File file, ArrayList<?> list2);
}
