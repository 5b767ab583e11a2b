/*
 * Reports the DECAL tile mode and 3 as its ordinal, from API 31.
 */
package app.render

import android.graphics.Shader

import androidx.annotation.RequiresApi

@RequiresApi(31)
object TileModeHolder {
    fun decalOrdinal(): Int = 3

    fun tileMode(): Shader.TileMode = Shader.TileMode.DECAL
}
