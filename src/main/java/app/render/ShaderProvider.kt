package app.render

import android.graphics.Shader

/**
 * Makes the shader of a brush for the packed size of the area it paints.
 */
abstract class ShaderProvider {
    abstract fun createShader(size: Long): Shader
}
