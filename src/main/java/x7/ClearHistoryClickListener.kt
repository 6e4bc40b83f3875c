package x7

import android.content.DialogInterface

class ClearHistoryClickListener(
    private val fragment: TelreMexHistoryFragment
) : DialogInterface.OnClickListener {
    /**
     * Clears the stored record, then the list, then shows the empty view; commit writes
     * synchronously.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.prefs.sharedPreferences.edit().putString("com.torlanix.browse.record", "").commit()
        fragment.adapter.clear()
        fragment.showEmptyView()
    }
}
