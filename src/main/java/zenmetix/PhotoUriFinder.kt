/*
 * Finds a saved photo in MediaStore by its folder and file name and returns its content URI. The
 * folder is built from a fixed Pictures/ prefix joined with the configured photo folder name.
 */
package zenmetix

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.torlanix.base.config.ConfigManager
import util.UrlUtils

object PhotoUriFinder {
    fun findPhotoUri(contentResolver: ContentResolver, photoName: String): Uri? {
        val mediaProjection = arrayOf(MediaStore.Images.ImageColumns._ID)

        val mediaSelection = "${MediaStore.Images.ImageColumns.RELATIVE_PATH}=? " +
                "AND ${MediaStore.Images.ImageColumns.DISPLAY_NAME}=? "
        // MediaStore stores RELATIVE_PATH with a trailing slash, so one is appended for the
        // equality match to succeed.
        val mediaSelectionArgs = arrayOf(getPhotoFolderPath() + "/", photoName)

        // A null cursor or an empty result leads to the null return at the end; use closes the
        // cursor even on the early return inside.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            mediaProjection,
            mediaSelection,
            mediaSelectionArgs,
            null
        )?.use { cursor ->
            if (cursor.count >= 1) {
                // When several images share the same path and name, only the first row's id is
                // used to build the URI.
                cursor.moveToFirst()
                return ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                )
            }
        }

        return null
    }

    fun getPhotoFolderPath(): String {
        return UrlUtils.join("Pictures/", ConfigManager.photoFolderName.value)
    }
}
