/*
 * Yields the same fixed window-focus log message each time it is invoked.
 */
package page

val FocusHandledLog: () -> Any = {
    "MainT:: onWindowFocusChanged: focus handled"
}
