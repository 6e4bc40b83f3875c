package talvirel

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's default preferences file (the one named after the package), from any context.
 */
object ActivityNameResolver {
    @JvmStatic
    fun resolve(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
