package extractor;

import com.google.android.exoplayer2.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The order in which the default factory tries the container formats, and the hook that loads an
 * extractor from an optional extension module.
 */
public final class ExtractorsFactory {
    /** File types (ExoPlayer's FileTypes values) in the order their extractors are tried. */
    public static final int[] DEFAULT_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14};

    private ExtractorsFactory() {
    }

    public static final class ExtensionLoader {
        private ExtensionLoader() {
        }

        /** Gives the extension extractor's constructor, or null when the extension is unavailable. */
        public interface ConstructorSupplier {
            Constructor<? extends Extractor> getConstructor() throws InvocationTargetException,
                    IllegalAccessException, NoSuchMethodException, ClassNotFoundException;
        }
    }
}
