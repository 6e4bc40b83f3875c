/*
 * Keeps, in private shared preferences, the list of promotion ids whose dialog has been checked,
 * stored as JSON through a Gson-backed preference delegate.
 */
package promotion5

import android.content.Context
import app.sharedprefs.GsonPreferenceDelegate
import app.sharedprefs.PreferenceDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PromoteSettingsStore(private val context: Context) {
    // List<T> 會無法轉換成 Generic List<T> :(
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.module.promotion.ui.v3.data.dialog.prefs", Context.MODE_PRIVATE)
    }

    /**
     * The default handed to the delegate is the JSON of an empty list, and the type token lets
     * Gson read it back as List<Int>.
     */
    var checkedDialogPromotionIdList: List<Int> by GsonPreferenceDelegate<List<Int>>(
        PreferenceDelegate(
            prefs,
            "com.torlanix.module.promotion.ui.v3.data.dialog.prefs.checked.dialog",
            Gson().toJson(emptyList<Int>()),
        ),
        CheckedDialogPromotionIdListType().type,
    )

    /**
     * Subclassing TypeToken keeps the List<Int> type argument at runtime, which Gson needs for
     * generic collections.
     */
    class CheckedDialogPromotionIdListType : TypeToken<List<Int>>()
}
