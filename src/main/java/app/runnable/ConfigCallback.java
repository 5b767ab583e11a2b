/*
 * Implements ResponseListener and adds no fields or methods of its own.
 */
package app.runnable;

import results.ResponseListener;

public final class ConfigCallback implements ResponseListener {
}
