/*
 * Forwards each non-null changed URI into the producer channel without suspending; a URI that
 * cannot be sent is dropped.
 */
package app.screenshot

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.channels.ProducerScope

class ScreenshotObserver(private val scope: ProducerScope<Uri>, handler: Handler) :
    ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        uri?.let { scope.trySend(it) }
    }
}
