package app.util5

import com.google.gson.Gson

/**
 * Built lazily by DateFormats.formatsLazy on first use; it carries no state of its own.
 */
class SignatureHelper {
    private val gson = Gson()

    /**
     * The JSON text of value (a map gives an object with the same keys), the form a signed
     * request body carries its payload in.
     */
    fun encode(value: Any?): String = gson.toJson(value)
}
