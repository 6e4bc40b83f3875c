package brivanor.setting

import com.google.gson.Gson

/**
 * Parses this JSON text into a T with Gson; JSON null or empty text gives null.
 */
inline fun <reified T> String.fromJson(): T = Gson().fromJson(this, T::class.java)
