package jsonext

import com.google.gson.Gson
import com.google.gson.JsonElement

/** The JSON text of a Gson tree, as the JSI handlers take their payload. */
fun JsonElement.toJson(): String = Gson().toJson(this)
