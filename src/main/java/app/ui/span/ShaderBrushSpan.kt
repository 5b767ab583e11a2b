/*
 * Sets a text paint's alpha from a fixed fraction and its shader from the current color, reusing
 * the last shader while the color stays the same.
 */
package app.ui.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.datastore.preferences.protobuf.k1_2

import app.paint.Color
import app.render.ShaderProvider

/**
 * 按颜色创建 Shader 的 span：支持透明度，并缓存 Shader。
 */
class ShaderBrushSpan(
    val shaderProvider: ShaderProvider,
    val alpha: Float // NaN 表示不改动 alpha
) : CharacterStyle(), UpdateAppearance {

    // Unspecified 表示未指定颜色
    var color: Long = Color.Unspecified
    /**
     * Holds the color the cached shader was made for, so each draw can compare it with the current
     * color.
     */
    var shaderCache: Pair<Color, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // 透明度处理：NaN => 保持原 alpha，不覆盖；否则写入
        if (!alpha.isNaN()) {
            // The fraction is clamped first, so an alpha of 1.5 is treated as 1 and gives 0xFF
            // before conversion.
            val clamped = alpha.coerceIn(0f, 1f)
            textPaint.alpha = k1_2.g(clamped * 0xFF)
        }

        // 颜色为 Unspecified：不设置着色器
        if (color == Color.Unspecified) return

        // A new shader is made only when nothing is cached yet or the cached color differs from
        // the current one.
        val shader = when {
            shaderCache == null || !Color.isSameColor(shaderCache!!.first.value, color) ->
                shaderProvider.createShader(color)

            else -> shaderCache!!.second
        }
        textPaint.shader = shader
        // 缓存当前颜色与对应的 Shader
        shaderCache = Color(color) to shader
    }
}
