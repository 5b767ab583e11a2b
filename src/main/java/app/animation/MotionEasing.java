/*
 * Parses one easing control point from a split value array, rejecting anything outside 0 to 1, and
 * tests whether a string has the form prefix(...).
 */
package app.animation;

/*
 Helpers for parsing motion easing control point values.
*/
public final class MotionEasing {

    public static float parseControlPoint(int index, String[] values) {
        // Float.parseFloat throws NumberFormatException for non-numeric text.
        float value = Float.parseFloat(values[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    public static boolean isFunctionCall(String string, String prefixText) {
        return string.startsWith(prefixText.concat("(")) && string.endsWith(")");
    }
}
