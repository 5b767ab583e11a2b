package callable;

/** Options of one callable-function call. */
public final class CallOptions {
}
