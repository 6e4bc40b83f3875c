/*
 * Reads the top-level key names of the bundled icon_font.json asset as a set.
 */
package icon.font

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject

object IconFontLoader {

    private val gson = Gson()

    fun loadIconNames(context: Context): Set<String> {
        val jsonStr = try {
            context.assets.open("icon_font.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
        jsonStr ?: return emptySet()
        // Only top-level keys are kept; their values are ignored.
        return gson.fromJson(jsonStr, JsonObject::class.java).keySet()
    }
}
