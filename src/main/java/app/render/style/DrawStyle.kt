package app.render.style

/**
 * How shapes and text are drawn: filled, or stroked with the given outline.
 */
sealed class DrawStyle
