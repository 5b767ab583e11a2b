/*
 * Message supplier for the reload-on-failure log, passed to AppLogger.e by
 * DalvaLinController.showContent.
 */
package app.dalvalin

val ReloadFailLog = { "reloadWhenFail: " }
