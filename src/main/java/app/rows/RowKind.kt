package app.rows

/**
 * The kind of a checkable row, compared by its value.
 */
class RowKind(val value: Int) {
    override fun equals(other: Any?): Boolean = other is RowKind && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "RowKind($value)"
}
