package results;

/**
 * Marks a receiver of config responses; it declares no members.
 */
public interface ResponseListener {
}
