/*
 * Handles the result returned from PhotoEditActivity. A retake request reopens the camera through
 * the owning launcher. A confirmed photo is read from its content URI and passed to the view model
 * for upload, or an alert is shown when there is no connection. A cancel or any unrecognised
 * result code does nothing.
 */
package zenmetix

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.image.ConnectionChecker
import app.promotion.StringRes2
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import java.io.BufferedInputStream

class PhotoEditResultCallback(private val owner: CameraPhotoLauncher) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result code is matched against each ResultAction value; an unknown code falls back
        // to Cancel, which the else branch ignores.
        val resultAction = PhotoEditActivity.ResultAction.values().firstOrNull {
            it.value == result.resultCode
        } ?: PhotoEditActivity.ResultAction.Cancel
        when (resultAction) {
            PhotoEditActivity.ResultAction.Retake -> {
                owner.openCamera()
            }
            PhotoEditActivity.ResultAction.Ok -> {
                // Without a connection nothing is read; a non-cancelable alert is shown instead,
                // whose OK button has an empty listener.
                if (ConnectionChecker.isConnected(owner.context)) {
                    val contentResolver = owner.context.contentResolver
                    // On API 33 and later the URI comes from PhotoUriExtractor, and on older
                    // versions from the arg_photo_uri extra. Missing result data, a null URI or a
                    // null stream each return without uploading or showing anything.
                    val inputStream = contentResolver.openInputStream(result.data?.let { intent ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PhotoUriExtractor.getPhotoUri(intent) as Uri?
                        } else {
                            intent.getParcelableExtra<Uri>("arg_photo_uri")
                        }
                    } ?: return) ?: return

                    // use closes the stream after reading; it is wrapped in a buffer only when it
                    // is not already a BufferedInputStream.
                    val photoData: ByteArray = inputStream.use {
                        if (it is BufferedInputStream) it.readBytes()
                        else it.buffered().readBytes()
                    }

                    owner.viewModel.uploadMemberPhoto(imageBytes = photoData)
                } else {
                    AlertDialogFragment.Builder(owner.fragment.requireActivity()).apply {
                        title = owner.context.getString(StringRes2.member_zone_connection_unstable)
                        message = owner.context.getString(StringRes2.member_zone_connection_check_status)
                        setPositiveButton(StringRes2.ok, DialogInterface.OnClickListener { _: DialogInterface, _: Int -> })
                        cancelable = false
                    }.show()
                }
            }
            else -> { /* nop */ }
        }
    }
}
