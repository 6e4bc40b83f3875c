/*
 * Watches the MediaStore external images collection and tells the listener when a changed image
 * looks like a screenshot. register starts a main-dispatcher coroutine that collects a debounced
 * flow fed by ScreenshotObserver. Each surviving URI goes to ScreenshotQueryCollector, which
 * queries its display name and relative path and checks both with isScreenshotFile. Cancelling job
 * ends the flow, and its awaitClose then unregisters the observer.
 */
package app.screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.image.CrashLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ScreenshotDetector(
    private val context: Context,
    private val listener: ScreenshotDetectListener
) {

    /**
     * Null until register runs; after that it holds the collecting coroutine.
     */
    var job: Job? = null

    /**
     * debounce is a preview API in kotlinx.coroutines and needs this opt-in.
     */
    @FlowPreview
    private fun createContentObserverFlow(): Flow<Uri> {
        // debounce passes on a URI only after 500 ms with no newer one, so a burst of change
        // notifications yields just the last URI.
        return channelFlow {
            // A main-looper handler makes onChange run on the main thread.
            val observer: ContentObserver = ScreenshotObserver(
                this,
                Handler(Looper.getMainLooper())
            )
            // notifyForDescendants set to true also reports changes to individual image URIs under
            // the collection; a null contentResolver skips registration.
            context.contentResolver
                ?.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    observer
                )
            // Suspends until the collector is cancelled, then unregisters the observer so it does
            // not outlive the flow.
            awaitClose {
                context.contentResolver?.unregisterContentObserver(observer)
            }
        }.debounce(timeoutMillis = 500)
    }

    /**
     * Matches only names or paths containing "screenshot", so ordinary images are not counted
     * as screenshots.
     */
    fun isScreenshotFile(fileName: String): Boolean {
        // Case is ignored, so "Pictures/Screenshots/" and "SCREENSHOT.png" both match while
        // "shot.png" does not.
        return fileName.contains("screenshot", ignoreCase = true)
    }

    fun register() {
        // The query in the collector's emit runs in this main-dispatcher coroutine.
        job = CoroutineScope(Dispatchers.Main).launch {
            createContentObserverFlow().collect(ScreenshotQueryCollector(this@ScreenshotDetector))
        }
    }

    class ScreenshotQueryCollector(private val detector: ScreenshotDetector) :
        FlowCollector<Uri> {
        /**
         * value is a changed content URI from the observer; its rows are read for the two columns
         * below.
         */
        override suspend fun emit(value: Uri) {

            val queryColumns = arrayOf(
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH
            )

            try {
                detector.context.contentResolver.query(value, queryColumns, null, null, null)
                    ?.use { cursor ->
                        val relativePathColumnIndex =
                            cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                        val displayNameColumnIndex =
                            cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                        // The listener fires once per matching row. The || skips the path check
                        // when the name already matches, and a name like "IMG_1.jpg" under
                        // "Pictures/Screenshots/" matches through the path.
                        while (cursor.moveToNext()) {
                            val displayName = cursor.getString(displayNameColumnIndex)

                            // A null name or path fails isScreenshotFile's non-null parameter and
                            // falls into the catch.
                            val relativePath = cursor.getString(relativePathColumnIndex)
                            if (detector.isScreenshotFile(displayName) ||
                                detector.isScreenshotFile(relativePath)
                            ) {
                                detector.listener.onScreenshotDetected()
                            }
                        }
                    }
            } catch (e: Exception) {
                // Any failure in the query or row reading is wrapped in a new Exception carrying
                // its text and recorded; emit then returns normally, so collection continues for
                // later changes.
                CrashLogger.getInstance()
                    .recordException(Exception("ScreenShot Detector, queryRelativeDataColumn exception: $e"))
            }
        }
    }
}
