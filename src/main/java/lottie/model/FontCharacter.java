/*
 * Immutable description of one glyph: its shapes, character, width, style and font family, with a
 * hash built only from character, family and style.
 */
package lottie.model;

import androidx.fragment.app.e0_2;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

public final class FontCharacter {

    public final List<ShapeGroup> shapes;

    public final char character;

    public final double width;

    public final String style;

    public final String fontFamily;

    public FontCharacter(ArrayList shapes, char character, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Static so a lookup key can be hashed from the three identifying values without building an
     * instance; shapes and width never enter the hash.
     */
    public static int computeHash(char character, String fontFamily, String style) {
        return style.hashCode() + e0_2.e(fontFamily, character * 31, 31);
    }

    @Override
    public final int hashCode() {
        return computeHash(this.character, this.fontFamily, this.style);
    }
}
