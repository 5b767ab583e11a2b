/*
 * A shared callback that does nothing when invoked.
 */
package app.dalvalin

val NoOpAction: () -> Unit = {}
