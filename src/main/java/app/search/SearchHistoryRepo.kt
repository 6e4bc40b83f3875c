/*
 * Keeps recent search queries, oldest first, as one JSON string array in shared preferences. Every
 * read parses the stored string again and every write re-serializes the whole list, so nothing is
 * held in memory between calls.
 */
package app.search

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate
import com.google.gson.reflect.TypeToken
import api2.GsonHolder

class SearchHistoryRepo(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.searchview.searchResult", 0)
    }
    private var historyMergedString by PreferenceDelegate(preferences, "historyItem", "")

    /**
     * A null parse result falls back to an empty list.
     */
    fun getHistory(): ArrayList<String> =
        GsonHolder.gson.fromJson<ArrayList<String>>(historyMergedString, object : TypeToken<ArrayList<String>>() {}.type)
            ?: arrayListOf()

    fun addHistory(query: String) {
        // A repeated query moves to the end instead of appearing twice. Once the list passes ten
        // entries, the oldest at index 0 is dropped, so an eleventh new query evicts the first.
        val history = getHistory().apply {
            if (this.contains(query)) {
                remove(query)
            }
            add(query)
            if (this.size > 10) {
                removeAt(0)
            }
        }
        historyMergedString = GsonHolder.gson.toJson(history)
    }

    /**
     * The saved queries, newest first.
     */
    fun getSearchHistory(): Set<String> = getHistory().asReversed().toCollection(LinkedHashSet())

    /**
     * Saves a searched keyword; same rules as addHistory.
     */
    fun saveKeyword(keyword: String) = addHistory(keyword)

    /**
     * Forgets every saved query.
     */
    fun clear() {
        historyMergedString = ""
    }
}
