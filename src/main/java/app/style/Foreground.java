package app.style;

/**
 * What text is painted with: a solid colour (packed ARGB in the high 32 bits) or a brush, with an
 * alpha. Unspecified has neither.
 */
public interface Foreground {
    float alpha();

    long color();

    /** The brush to paint with, or null for a solid colour. */
    Object brush();

    final class Unspecified implements Foreground {
        public static final Unspecified INSTANCE = new Unspecified();

        private Unspecified() {
        }

        @Override
        public float alpha() {
            return Float.NaN;
        }

        @Override
        public long color() {
            return 16L;
        }

        @Override
        public Object brush() {
            return null;
        }
    }
}
