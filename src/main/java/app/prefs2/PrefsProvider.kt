package app.prefs2

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the private preference file of a [PrefsFile].
 */
object PrefsProvider {

    @JvmStatic
    fun getPrefs(context: Context, file: PrefsFile): SharedPreferences =
        context.getSharedPreferences(file.fileName, Context.MODE_PRIVATE)
}
