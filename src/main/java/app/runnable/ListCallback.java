/*
 * Implements ListListener and adds no fields or methods of its own.
 */
package app.runnable;

import results.ListListener;

public final class ListCallback implements ListListener {
}
