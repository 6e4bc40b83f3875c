/*
 * Handles the option chosen from the photo list, using the launchers and helpers in the fragment's
 * activityResultLaunchers state. Camera opens the camera only when the permission is already
 * granted. Otherwise it requests the permission, showing a rationale dialog first when Android
 * asks for one. Gallery launches an image picker that suits the platform version. Delete asks for
 * confirmation before resetting the photo.
 */
package zenmetix

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialogs.DialogHelper
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class PhotoOptionClickHandler(private val fragment: BrivaNorFragmentV3) :
    (ImageAction) -> Unit {
    override fun invoke(it: ImageAction) {

        // The fragment and context below come from this state, and this fragment shadows the
        // constructor's fragment.
        val state = fragment.activityResultLaunchers.value

        val fragment = state.fragment
        val context = state.context

        when (it) {
            ImageAction.Camera -> {
                // Without the permission, the camera is not opened here. The request goes through
                // permissionLauncher, and the ?. call does nothing when that launcher is null.
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // ask for permission

                    //first check if app should show the rationale message
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            fragment.requireActivity(),
                            Manifest.permission.CAMERA
                        )
                    ) {
                        //app can show the rationale message
                        DialogHelper.showConfirmDialog(
                            context,
                            context.getString(StringRes2.camera_permission_allow_dialog_title),
                            context.getString(
                                StringRes2.member_zone_request_camera_permission_message,
                                ConfigManager.appName
                            ),
                            { _, _ ->
                                //if positive, request permission
                                state.permissionLauncher?.launch(Manifest.permission.CAMERA)
                            },
                            context.getString(StringRes2.camera_permission_allow_dialog_btn),
                            { _, _ -> }
                        )
                    } else {
                        //Just request permission
                        state.permissionLauncher?.launch(Manifest.permission.CAMERA)

                    }

                } else {
                    //already has permission
                    state.openCamera()
                }
            }

            ImageAction.Gallery -> {
                try {
                    val intent: Intent
                    // Android 13 (TIRAMISU) and later use the system photo picker action, which
                    // needs no MIME type. Older versions use ACTION_PICK filtered to images.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                    } else {
                        intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*" // The MIME data type filter
                    }
                    // If the launch throws, for example because no app handles the intent, the
                    // no-gallery message is shown through showCameraError.
                    state.intentLauncher?.launch(intent)
                } catch (exception: Exception) {
                    val errorMessage = context.getString(StringRes2.member_zone_no_gallery_message)
                    state.showCameraError(errorMessage)
                }
            }

            ImageAction.Delete -> {
                val builder = AlertDialogFragment.Builder(fragment.requireActivity())
                builder.setTitle(context.getString(StringRes2.member_zone_delete_photo_confirm_title))
                // The photo is reset only on OK; Cancel does nothing.
                builder.setPositiveButton(
                    StringRes2.ok,
                ) { _, _ ->
                    state.invokePhotoReset()
                }
                builder.setNegativeButton(context.getString(StringRes2.cancel)) { _, _ ->
                }
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.isCancelable = false
                builder.build()
            }
            // The other list actions are not photo choices; the fragment handles those it uses.
            else -> {}
        }
    }
}
