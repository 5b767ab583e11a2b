/*
 * Builds the config and a_2.c size line, recomputed on each call.
 */
package app.britetra

import lp.a_2

internal val ConfigSummary = {
    "config: ${BriteTra.Config.toString()}, treeCount=${a_2.c.size}"
}
