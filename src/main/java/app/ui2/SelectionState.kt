package app.ui2

/** Which handles a text field shows: none, a selected range, or a cursor. */
enum class SelectionMode { None, Selection, Cursor }

/** Holds the handles a text field currently shows; it starts with none. */
class SelectionState {
    var mode: SelectionMode = SelectionMode.None

    fun currentMode(): SelectionMode = mode
}
