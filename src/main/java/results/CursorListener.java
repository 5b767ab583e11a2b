package results;

/**
 * Marks a receiver of cursor results; it declares no members.
 */
public interface CursorListener {
}
