/*
 * Message supplier for the removeBottomAd log line, built as a function so the text is produced
 * only when invoked.
 */
package app.dalvalin

val RemoveBottomAdLog = { "removeBottomAd: " }
