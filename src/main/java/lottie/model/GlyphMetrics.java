/*
 * Immutable named span given by a float start and a float duration; the constructor takes the name
 * last.
 */
package lottie.model;

public final class GlyphMetrics {

    public final String name;

    public final float start;

    public final float duration;

    public GlyphMetrics(float start, float duration, String name) {
        this.name = name;
        this.start = start;
        this.duration = duration;
    }
}
