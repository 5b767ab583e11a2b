package adinfo;

import jh.a_2;
import jh.c_2;

/**
 * Primitive flag, so unlike the Boolean fields elsewhere it can never be null.
 */
public final class CoppaConsent {
    @a_2
    @c_2("is_coppa")
    private boolean isCoppa;

    public CoppaConsent(boolean isCoppa) {
        this.isCoppa = isCoppa;
    }
}
