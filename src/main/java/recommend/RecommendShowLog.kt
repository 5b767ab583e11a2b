/*
 * Yields the same fixed message for showing the recommend dialog by days.
 */
package recommend

val RecommendShowLog: () -> Any = {
    "MainT:: onResume: show recommend dialog by days"
}
