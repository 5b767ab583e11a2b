package loader

import splitcompat.PathElementFactory
import java.io.File
import java.io.IOException

/**
 * Makes the class loader's path elements for native library directories through the platform's
 * own DexPathList.makePathElements(List, File, List); the errors it meets are added to [errors].
 */
class DefaultPathElementFactory : PathElementFactory {
    override fun makePathElements(
        pathList: Any,
        files: ArrayList<File?>,
        errors: ArrayList<IOException>
    ): Array<Any> {
        val method = pathList.javaClass.getDeclaredMethod(
            "makePathElements",
            List::class.java,
            File::class.java,
            List::class.java
        )
        method.isAccessible = true
        // A static method: no receiver, and no optimized directory for library folders.
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, files, null, errors) as Array<Any>
    }
}
