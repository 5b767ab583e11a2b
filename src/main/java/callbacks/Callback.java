package callbacks;

/**
 * Tag for objects registered as callbacks; its users call no method through it.
 */
public interface Callback {
}
