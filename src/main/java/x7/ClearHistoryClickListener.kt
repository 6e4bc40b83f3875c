/*
 * Clears the browse history once the dialog is confirmed. It empties the stored record with a
 * synchronous commit, then clears the adapter and shows the empty view.
 */
package x7

import android.content.DialogInterface
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment

class ClearHistoryClickListener(
    private val fragment: TelreMexHistoryFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.prefs.prefs.edit().putString("com.torlanix.browse.record", "").commit()
        fragment.adapter.clear()
        fragment.showEmptyView()
    }
}
