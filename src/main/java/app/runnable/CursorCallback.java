/*
 * Implements CursorListener and adds no fields or methods of its own.
 */
package app.runnable;

import results.CursorListener;

public final class CursorCallback implements CursorListener {
}
