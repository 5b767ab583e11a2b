package app.render.style

/** Fills the area. */
object FillStyle : DrawStyle()
