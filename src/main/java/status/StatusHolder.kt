package status

/**
 * The shared status object of the fetch callbacks; it carries no state.
 */
object StatusHolder
