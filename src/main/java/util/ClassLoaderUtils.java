package util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import splitcompat.DexVerifier;
import splitcompat.PathElementFactory;
import splitcompat.ReflectionUtils;

/**
 * Helpers for adding split code to the app's BaseDexClassLoader through its DexPathList.
 */
public final class ClassLoaderUtils {

    private ClassLoaderUtils() {
    }

    /** The loader's DexPathList, read from its pathList field. */
    public static Object getPathList(ClassLoader loader) {
        return new splitcompat.FieldAccessor(loader, ReflectionUtils.findField(loader, "pathList"), Object.class).get();
    }

    /**
     * Adds the elements built for apk to the front of the loader's dexElements. With verify set,
     * the apk must first pass verifier. Returns false when it fails verification or the elements
     * can't be built; label names the kind of element in the log.
     */
    public static boolean installDexes(ClassLoader loader, File dexDir, File apk, boolean verify, PathElementFactory factory,
            String label, DexVerifier verifier) {
        Object pathList = getPathList(loader);
        if (verify && !verifier.checkDexFile(pathList, apk, dexDir)) {
            Log.w("SplitCompat", "Should be optimized " + apk.getPath());
            return false;
        }
        ArrayList<IOException> errors = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        files.add(apk);
        Object[] added = factory.makePathElements(pathList, files, errors);
        if (!errors.isEmpty()) {
            Log.e("SplitCompat", "Error installing " + label + " elements for " + apk.getPath(), errors.get(0));
            return false;
        }
        ReflectionUtils.ArrayField dexElements = ReflectionUtils.arrayField(Object.class, pathList, "dexElements");
        Object[] current = (Object[]) dexElements.get();
        List<Object> all = new ArrayList<>(Arrays.asList(added));
        if (current != null) {
            all.addAll(Arrays.asList(current));
        }
        dexElements.setList(all);
        return true;
    }
}
