/*
 * Serializes any object to JSON with a new Gson on each call.
 */
package app.web.cookie

import com.google.gson.Gson

object JsonUtils {
    fun toJson2(src: Any): String {
        return Gson().toJson(src)
    }
}
