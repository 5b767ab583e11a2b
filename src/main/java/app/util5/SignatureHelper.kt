package app.util5

/**
 * Built lazily by DateFormats.formatsLazy on first use; it carries no state of its own.
 */
class SignatureHelper
