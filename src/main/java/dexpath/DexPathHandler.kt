package dexpath

/**
 * Handler passed along when split dex files are installed into the class loader; the caller
 * uses no member of it.
 */
class DexPathHandler
