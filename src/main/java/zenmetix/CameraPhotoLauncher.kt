package zenmetix

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.promotion.StringRes2
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import kotlinx.coroutines.launch
import java.io.File

/**
 * Holds the member-photo launchers of the member zone: camera permission, camera, gallery and the
 * photo editor. The launchers are registered on construction, so the fragment must create this
 * before it is started (it does so in onCreate).
 */
class CameraPhotoLauncher(val fragment: BrivaNorFragmentV3) {

    val context: Context
        get() = fragment.requireContext()

    val viewModel: BrivaNorViewModel
        get() = fragment.viewModel

    /** Where the camera writes the photo being taken; read back once the camera returns. */
    var pendingPhotoUri: Uri? = null

    /** A granted camera permission opens the camera. */
    val permissionLauncher: ActivityResultLauncher<String>? =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), BooleanResultCallback(this))

    /** A picture taken by the camera goes to the photo editor, marked as from the camera. */
    private val cameraLauncher: ActivityResultLauncher<Uri> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture(), GrantResultCallback(this))

    /** A picture picked in the gallery goes to the photo editor. */
    val intentLauncher: ActivityResultLauncher<Intent>? =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityUriResultCallback(this))

    /** The editor's result uploads the photo, retakes it, or is dropped. */
    private val photoEditLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PhotoEditResultCallback(this))

    /**
     * Takes a picture into a file of the app cache, shared through the app's file provider.
     */
    fun openCamera() {
        try {
            val dir = File(context.cacheDir, "member_photo").apply { mkdirs() }
            val file = File(dir, "member_photo_${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            pendingPhotoUri = uri
            cameraLauncher.launch(uri)
        } catch (e: Exception) {
            // No camera app, or the file could not be shared: the user is told and may open the
            // app settings.
            showCameraError(context.getString(StringRes2.camera_permission_allow_dialog_title))
        }
    }

    /**
     * Opens the photo editor on the picture; fromCamera lets the editor offer a retake.
     */
    fun launchPhotoEdit(uri: Uri, fromCamera: Boolean) {
        val intent = Intent(context, PhotoEditActivity::class.java).apply {
            putExtra("arg_photo_uri", uri)
            putExtra("arg_is_from_camera", fromCamera)
        }
        photoEditLauncher.launch(intent)
    }

    /**
     * Shows the message with a button to the app's system settings (to allow the camera) and
     * a cancel button.
     */
    fun showCameraError(message: String) {
        val builder = AlertDialogFragment.Builder(fragment.requireActivity())
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(StringRes2.camera_permission_allow_dialog_btn), DialogClickListener(this, 0))
        builder.setNegativeButton(context.getString(StringRes2.cancel)) { _, _ -> }
        builder.isCancelable = false
        builder.show()
    }

    /**
     * Removes the member photo; the result comes back as a ShowDeletePhotoResult.
     */
    fun invokePhotoReset() {
        val vm = viewModel
        vm.viewModelScope.launch {
            deleteMemberPhotoCoroutine(vm, true)
        }
    }
}
