package qe

import java.io.File

/**
 * Installs a split's code into a class loader: [b] adds its dex file (optimized into [directory]),
 * [d] adds the folders of its native libraries.
 */
interface r_2 {
    fun b(classLoader: ClassLoader?, file: File?, directory: File?, isInternalStorageAllowed: Boolean): Boolean

    fun d(classLoader: ClassLoader?, entries: HashSet<*>?)
}
