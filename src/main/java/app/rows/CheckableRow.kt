package app.rows

/**
 * A row of a list that the user can check. Keys built on a row compare it by identity.
 */
open class CheckableRow
