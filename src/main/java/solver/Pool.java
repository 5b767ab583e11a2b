package solver;

/**
 * A pool of rows held by MediaInfo (first and last); nothing takes rows from it yet.
 */
public final class Pool {
}
