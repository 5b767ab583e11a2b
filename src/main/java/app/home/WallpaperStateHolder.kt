package app.home

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

object WallpaperStateHolder {
    @JvmStatic
    val state: ProvidableCompositionLocal<String> = compositionLocalOf(structuralEqualityPolicy()) {
        throw IllegalStateException("what are you 弄啥嘞".toString())
    }
}
