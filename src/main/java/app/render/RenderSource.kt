package app.render

/**
 * What a ConfigProvider made with any kind but 3 holds in place of a task; it carries no data of
 * its own.
 */
class RenderSource
