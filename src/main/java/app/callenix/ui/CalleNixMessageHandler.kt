/*
 * Hands a received content string to CalleNix.loadContent, posting it through contentView so the
 * load runs on that view's UI thread.
 */
package app.callenix.ui

import com.torlanix.callenix.CalleNix

class CalleNixMessageHandler internal constructor(private val calleNix: CalleNix) : (String) -> Unit {
    override fun invoke(content: String) {
        this.calleNix.binding.contentView.post {
            this.calleNix.loadContent(content)
        }
    }

}
