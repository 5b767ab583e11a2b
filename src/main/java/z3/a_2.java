package z3;

/**
 * Base of the document handles in this package: c_2 wraps a plain File, d_2 a single document uri.
 */
public abstract class a_2 {
}
