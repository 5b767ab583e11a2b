/*
 * Turns a JSON response body into one InsPostData. It takes the first element of "items" and
 * passes it to co.h0_2.d. If "items" is missing or empty, or that call returns null, it throws
 * InsParseException(3304). If the first element is not a JSONObject, the cast throws
 * ClassCastException instead.
 */
package app.insta

import app.insta.model.InsPostData
import com.synerix.android.ump.ins.parser.InsParseException
import org.json.JSONObject

object InsFirstItemParser : (String) -> InsPostData {
    override fun invoke(content: String): InsPostData {
        val json = JSONObject(content)
        val items = json.optJSONArray("items")

        val result = if ((items != null) && (items.length() > 0)) {
            co.h0_2.d(items.get(0) as JSONObject)
        } else {
            null
        }

        if (result == null) {
            throw InsParseException(3304)
        }
        return result
    }


}
