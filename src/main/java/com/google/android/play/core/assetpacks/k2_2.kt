package com.google.android.play.core.assetpacks

import dalvik.system.DexFile
import splitcompat.DexVerifier
import java.io.File

/**
 * The dex check used when a split's code is installed: the split's dex file can be used as it is
 * when the system says it needs no optimization. A file that can't be checked counts as not
 * usable.
 */
class k2_2 : DexVerifier {
    override fun checkDexFile(dex: Any?, sourceFile: File?, destFile: File?): Boolean {
        if (sourceFile == null || !sourceFile.exists()) return false
        return try {
            !DexFile.isDexOptNeeded(sourceFile.path)
        } catch (e: Exception) {
            false
        }
    }
}
