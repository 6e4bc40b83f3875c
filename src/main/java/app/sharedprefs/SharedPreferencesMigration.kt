/*
 * Moves the listed keys from an old preferences file into the receiver, reading each one with the
 * getter its PreferenceType names. A marker flag is written to the new file even when nothing was
 * moved.
 */
package app.sharedprefs

import android.content.SharedPreferences

fun SharedPreferences.migrate(oldPrefs: SharedPreferences, migrateTarget: List<SharedPreferenceDataType>) {
    val oldEditor = oldPrefs.edit()
    val editor = this.edit()
    migrateTarget.forEach {
        // Skipping absent keys stops the 0, false and "" fallbacks from being stored as real
        // values.
        if (!oldPrefs.contains(it.key)) {
            return@forEach
        }

        when (it.type) {
            PreferenceType.String -> editor.putString(it.key, oldPrefs.getString(it.key, ""))
            PreferenceType.Int -> editor.putInt(it.key, oldPrefs.getInt(it.key, 0))
            PreferenceType.Long -> editor.putLong(it.key, oldPrefs.getLong(it.key, 0L))
            PreferenceType.Float -> editor.putFloat(it.key, oldPrefs.getFloat(it.key, 0f))
            PreferenceType.Boolean -> editor.putBoolean(it.key, oldPrefs.getBoolean(it.key, false))
            PreferenceType.StringSet -> editor.putStringSet(it.key, oldPrefs.getStringSet(it.key, hashSetOf<String>()))
        }

        // Only queued here; the removal takes effect in the final oldEditor.commit.
        oldEditor.remove(it.key)
    }

    editor.putBoolean("com.torlanix.sharepreference.migration.hasmigrated", true)

    // The new file is committed first, and the moved values are removed from the old file only
    // once they are stored.
    if (editor.commit()) {
        oldEditor.commit()
    }
}
