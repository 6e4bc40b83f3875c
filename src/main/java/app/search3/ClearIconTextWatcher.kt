/*
 * Shows a clear icon only while the watched text is non-empty; only the after-change callback does
 * any work.
 */
package app.search3

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ClearIconTextWatcher(
    private val clearIcon: View,
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        /* no-op */
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        /* no-op */
    }

    /**
     * Runs after every edit, so clearing the text (say from length 3 to 0) hides the icon with
     * GONE, which also frees its layout space.
     */
    override fun afterTextChanged(s: Editable) {
        clearIcon.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
