package androidx.datastore.preferences.protobuf;

/**
 * R8 arithmetic outline of the app's code.
 */
public final class t_2 {

    private t_2() {
    }

    /** (a - b) * fraction + c; called as (end, start, fraction, start) it interpolates linearly. */
    public static float a(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }
}
