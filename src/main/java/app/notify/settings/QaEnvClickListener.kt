package app.notify.settings

import android.content.DialogInterface
import android.widget.EditText
import app.image.ToastHelper
import com.torlanix.settings.QaEnvSettingDialogFragment

/**
 * This class is for [QaEnvSettingDialogFragment] OnClickListener, it is used for setting QA ENV.
 */
class QaEnvClickListener(
        val qaEnvSettingDialog: QaEnvSettingDialogFragment,
        val envInput: EditText) : DialogInterface.OnClickListener {

    /**
     * Applies the environment named in the input; shows a message when it cannot be applied.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        try {
            val environmentName = envInput.text.toString()
            // The lookup and the apply call share one try block, so any exception thrown by either
            // one, such as an unknown name, shows a toast instead of crashing.
            qaEnvSettingDialog.applyEnvironment(QaEnvSettingDialogFragment.findEnvironmentByName(environmentName))
        } catch (e: Exception) {
            // If the fragment is no longer attached, its context is null and no toast is shown.
            qaEnvSettingDialog.context?.let {
                ToastHelper.showToast(it, "no default qan")
            }
        }
    }
}
