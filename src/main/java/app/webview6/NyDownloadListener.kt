/*
 * Handles WebView download requests. It skips any URL that a blacklist pattern matches and passes
 * http and https URLs to the system DownloadManager along with the WebView's cookies. It reports
 * thrown errors through onError. The file is saved in the public Downloads folder under a name
 * guessed from the URL, the Content-Disposition and the MIME type.
 */
package app.webview6

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import java.io.File

class NyDownloadListener(
	private val context: Context,
	private val blackList: List<String>,
	private val onDownloadStart: () -> Unit,
	private val onError: (Throwable) -> Unit
) : DownloadListener {

	override fun onDownloadStart(
		url: String?,
		userAgent: String?,
		contentDisposition: String?,
		mimetype: String?,
		contentLength: Long
	) {
		// A URL that any blacklist pattern matches is dropped silently, with neither
		// callback run. A null URL is matched as empty.
		if (blackList.any { Regex(it).containsMatchIn(url.orEmpty()) }) {
			return
		}

		// Errors from parsing, building the path or enqueuing are caught here and go to onError
		// instead of reaching the WebView.
		try {
			val uri = Uri.parse(url)

			// Any other scheme, or a null one, is ignored, and neither callback runs.
			when (uri.scheme) {
				"http", "https" -> startDownload(uri, contentDisposition, mimetype)
			}
		} catch (throwable: Throwable) {
			onError(throwable)
		}
	}

	private fun startDownload(uri: Uri, contentDisposition: String?, mimetype: String?) {
		val url = uri.toString()
		val request = DownloadManager.Request(uri)
		val file = File(
			Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
			URLUtil.guessFileName(url, contentDisposition, mimetype)
		)

		// Sends the cookies the WebView holds for this URL, so the download is made with the same
		// session as the page.
		request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
		request.setDestinationUri(Uri.fromFile(file))
		val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager

		// If no DownloadManager is returned, enqueue is skipped, but onDownloadStart below still
		// runs.
		downloadManager?.enqueue(request)
		onDownloadStart()
	}
}
