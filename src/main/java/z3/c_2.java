/*
 * Wraps a single java.io.File, kept in a public final field.
 */
package z3;

import java.io.File;

public final class c_2 extends a_2 {
    public final File file;

    public c_2(File file) {
        this.file = file;
    }
}
