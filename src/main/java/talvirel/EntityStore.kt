/*
 * Stores an entity type, an id and an update time in one preferences file, with defaults of empty
 * strings and 0.
 */
package talvirel

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

class EntityStore(context: Context) {

    /**
     * Each new EntityStore builds its own delegates, and reading prefs.value in their initializers
     * opens the file during construction.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(
            "com.torlanix.adastria",
            Context.MODE_PRIVATE
        )
    }

    private val _entityType: PreferenceDelegate<String> =
        PreferenceDelegate(
            prefs.value,
            "com.torlanix.adastria.entity.type",
            ""
        )
    private val _entityId: PreferenceDelegate<String> =
        PreferenceDelegate(
            prefs.value,
            "com.torlanix.adastria.entity.id",
            ""
        )
    private val _entityUpdateTime: PreferenceDelegate<Long> =
        PreferenceDelegate(
            prefs.value,
            "com.torlanix.adastria.entity.update.time",
            0L
        )

    var entityType: String by _entityType
    var entityId: String by _entityId
    var entityUpdateTime: Long by _entityUpdateTime
}
