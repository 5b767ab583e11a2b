package results;

/**
 * Marks a receiver of list results; it declares no members.
 */
public interface ListListener {
}
