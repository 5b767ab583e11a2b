package matrix

/**
 * One row of a float matrix, [size] values long, all 0 at first.
 */
class MatrixRow(size: Int) {
    val values: Array<Float> = Array(size) { 0f }
}
