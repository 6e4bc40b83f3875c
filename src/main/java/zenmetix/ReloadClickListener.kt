/*
 * A dialog click handler that ignores which button was pressed and runs deleteMemberPhotoCoroutine
 * with false in the fragment's viewModelScope, so the work is tied to the ViewModel rather than
 * the dialog.
 */
package zenmetix

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReloadClickListener(val fragment: CameraPhotoLauncher) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch() {
            deleteMemberPhotoCoroutine(viewModel, false)
        }
    }
}
