/*
 * Enum of the two navigation tabs, HOME and HISTORY, in order.
 */
package app.common

enum class NavTab {
    HOME,
    HISTORY
}
