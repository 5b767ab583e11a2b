/*
 * Value key matching on owner, label and kind; hashCode folds the three with factor 31, treating a
 * null label as 0, so equal keys hash alike.
 */
package app.keys

import app.rows.CheckableRow
import app.rows.RowKind

class ResourceKey(
    val owner: CheckableRow,
    val label: String?,
    val kind: RowKind
) : BaseKey() {

    override fun equals(other: Any?) =
        (this === other ||
                other is ResourceKey &&
                owner == other.owner &&
                label == other.label &&
                kind == other.kind)

    override fun hashCode() = 31 * (31 * owner.hashCode() + (label?.hashCode() ?: 0)) + kind.hashCode()
}
