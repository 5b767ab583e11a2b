/*
 * A single no-argument callback that implementers supply to close something.
 */
package app.ads;

public interface Closer {
    void close();
}
