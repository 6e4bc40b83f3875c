/*
 * Downloads an APK from a URL built from ConfigManager values and offers it to the user.
 * startDownload removes any earlier copy with the same name and then sets the shared outputUri: a
 * FileProvider URI in the app-specific Downloads folder when the manifest requests
 * REQUEST_INSTALL_PACKAGES, otherwise a new MediaStore Downloads entry. It then runs DownloadTask,
 * which shows a progress dialog and streams the response into outputUri on a background thread. On
 * success it either opens the APK directly or shows a hint dialog whose button opens the download
 * through DialogClickListener.
 */
package app.image

import android.Manifest
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import talvirel.AppVersionPrefs
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.dialogs.AlertDialogHelper
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class ApkDownloader(val activity: FragmentActivity) {

	fun startDownload() {

		if (canInstallPackages) {
			val fileName = Environment.DIRECTORY_DOWNLOADS
			val apkFile = File("${activity.getExternalFilesDir(fileName)}/$outputFileName")
			if (apkFile.exists()) {
				apkFile.delete()
			}

			outputUri = FileProvider.getUriForFile(
				activity,
				"${activity.packageName}.provider",
				apkFile)
		} else {
			val newFileDetails = ContentValues().apply {
				put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName)
				put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
			}
			// Matches rows with the same display name and the APK MIME type, so an earlier
			// download of this version is found and removed before a new entry is inserted.
			val selection =
				"${MediaStore.MediaColumns.DISPLAY_NAME}='$outputFileName' AND ${MediaStore.MediaColumns.MIME_TYPE}='application/vnd.android.package-archive'"
			// From Android 11 the row is deleted through a content URI built from its _ID; on
			// older versions the DATA column gives a file path, and that file is deleted directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				val cursor = contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
					selection,
					null,
					null)
				if (cursor != null) {
					// Only the first matching row is removed. An IllegalArgumentException from
					// getColumnIndexOrThrow, thrown when the column is absent, is ignored so the
					// download still starts.
					try {
						if (cursor.moveToFirst()) {
							val existingUri = ContentUris.withAppendedId(
								MediaStore.Downloads.EXTERNAL_CONTENT_URI,
								cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
							)
							ContentUtil.deleteUri(contentResolver, existingUri)
						}
					} catch (e: IllegalArgumentException) {
						//do nothing
					} finally {
						cursor.close()
					}
				}
			} else {
				val cursor = contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
					selection,
					null,
					null)
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							val existingUri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
							File(existingUri).delete()
						}
					} catch (e: IllegalArgumentException) {
						//do nothing
					} finally {
						cursor.close()
					}
				}
			}
			outputUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, newFileDetails)
		}
		// outputUri must already be set at this point, since doInBackground writes to it;
		// downloadPath arrives there as params[0].
		DownloadTask().execute(downloadPath)
	}

	val contentResolver: ContentResolver by lazy { activity.contentResolver }
	/**
	 * Property initializers run at construction in declaration order, so the layout is inflated
	 * before the next lines look up views in it.
	 */
	val downloadDialogView = LayoutInflater.from(activity).inflate(LayoutIds.download_dialog_layout, null)
	val progressBar: ProgressBar = downloadDialogView.findViewById(IdResources.download_dialog_progress_bar)
	val downloadDialog = AlertDialog.Builder(activity).setView(downloadDialogView).setCancelable(false).create()
	val percentageText: TextView = downloadDialogView.findViewById(IdResources.download_percentage)
	/**
	 * E.g. prefix "abc" and version name "1.2.3" give "abc_android_1.2.3.apk"; the same name is
	 * used for the file, the MediaStore query and the hint message.
	 */
	val outputFileName = run {
		val packagePrefix = ConfigManager.getPackagePrefix()
		val appVersionPrefs = AppVersionPrefs.getInstance(activity)
		"${packagePrefix}_android_${appVersionPrefs.appVersionName}.apk"
	}
	var outputUri: Uri? = null
	val downloadPath = run {
		val brandCode = ConfigManager.getBrandCode().lowercase(Locale.getDefault())
		val apkVersion = "${ConfigManager.getAppGenVersion()}"
		"https://${ConfigManager.getAppGenHost()}/appgen/$brandCode/public/${ConfigManager.getAppGenVersion()}/apk/android_app_$brandCode$apkVersion.apk"
	}
	/**
	 * True only if the manifest declares REQUEST_INSTALL_PACKAGES, whether or not the user has
	 * allowed installs; a null permission array counts as false.
	 */
	val canInstallPackages by lazy {
		activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
			.requestedPermissions.orEmpty().contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)
	}

	inner class DownloadTask : AsyncTask<String, String, String?>() {

		override fun onPreExecute() {
			super.onPreExecute()
			progressBar.isIndeterminate = false
			progressBar.max = 100
			downloadDialog.show()
		}

		override fun doInBackground(vararg params: String?): String? {
			var url: HttpURLConnection? = null
			try {
				val previousUrl = URL(params[0])
				val connection = previousUrl.openConnection()
				url = connection as HttpURLConnection
				url.requestMethod = "GET"
				url.connect()
				// contentLength is -1 when the server sends no length, and then no progress is
				// published.
				val length = connection.contentLength
				BufferedInputStream(url.inputStream).use { input ->
					outputUri?.let {
						contentResolver.openOutputStream(it)
					}.use { output ->
						val data = ByteArray(1024)
						var total: Long = 0
						var count: Int
						while (input.read(data).also { count = it } != -1) {
							total += count.toLong()
							// publishing the progress....
							if (length > 0) {
								// total is a Long, so total * 100 does not overflow for large
								// files; e.g. 512000 of 1024000 bytes publishes "50".
								publishProgress("${(total * 100 / length).toInt()}")
							}
							output?.write(data, 0, count)
						}

						output?.flush()
					}
				}
			} catch (e: IOException) {
				// Only IOException is caught here. Its message, or "error" when it has none,
				// becomes the result, and onPostExecute then skips the install step.
				return e.message ?: "error"
			} finally {
				url?.disconnect()
			}
			return null
		}

		override fun onProgressUpdate(vararg values: String?) {
			super.onProgressUpdate(*values)
			val progress = Integer.parseInt(values[0])
			percentageText.text = "$progress%"
			progressBar.progress = progress
		}

		override fun onPostExecute(result: String?) {
			super.onPostExecute(result)
			downloadDialog.dismiss()
			if (result != null) {
				return
			}
			val applicationInfo = Intent(Intent.ACTION_VIEW).apply {
				addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
			}
			// With install permission, the APK MIME type lets the system installer open the file;
			// otherwise a directory type is set on the MediaStore URI for the hint dialog's
			// button.
			val type =
				if (canInstallPackages) { "application/vnd.android.package-archive" } else { "vnd.android.document/directory" }
			applicationInfo.setDataAndType(outputUri, type)

			if (canInstallPackages) {
				activity.startActivity(applicationInfo)
			} else {
				// The message is a format string that receives the file name; listener type 0
				// starts the intent only when the dialog button is pressed.
				val message = activity.getString(StringRes2.navigation_hint_message_apk_download)
				AlertDialogHelper.showCancelableDialog(activity, String.format(message, outputFileName), true, activity.getString(StringRes2.dialog_i_know),
					DialogClickListener(this@ApkDownloader, applicationInfo, 0))
			}
		}
	}
}
