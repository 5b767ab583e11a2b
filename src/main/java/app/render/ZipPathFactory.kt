package app.render

import splitcompat.PathElementFactory
import java.io.File
import java.io.IOException

/**
 * Makes the class loader's dex elements for split apks ("zip" elements) through the platform's
 * DexPathList.makeDexElements(List, File, List), or makePathElements where that is missing; the
 * errors it meets are added to errors.
 */
class ZipPathFactory() : PathElementFactory {

    constructor(kind: Int) : this()

    override fun makePathElements(
        pathList: Any,
        files: ArrayList<File?>,
        errors: ArrayList<IOException>
    ): Array<Any> {
        val method = try {
            pathList.javaClass.getDeclaredMethod("makeDexElements", ArrayList::class.java, File::class.java, ArrayList::class.java)
        } catch (e: NoSuchMethodException) {
            pathList.javaClass.getDeclaredMethod("makePathElements", List::class.java, File::class.java, List::class.java)
        }
        method.isAccessible = true
        // A static method: no receiver, and no optimized directory.
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, files, null, errors) as Array<Any>
    }
}
