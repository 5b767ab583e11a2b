/*
 * Yields the same fixed message for the days-based recommend dialog check.
 */
package recommend

val RecommendCheckLog: () -> Any = {
    "MainT:: onResume: check recommend dialog by days"
}
