package app.dragselect

/**
 * How a drag selects: RANGE selects every item between the start and the finger, PATH toggles
 * each item the finger passes over.
 */
enum class DragSelectMode {
    RANGE,
    PATH
}
