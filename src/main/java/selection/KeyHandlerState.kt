package selection

/**
 * Holds the current selection of a selectable text area; passing null clears it.
 */
fun interface KeyHandlerState {
    fun updateSelection(selection: Any?)
}
