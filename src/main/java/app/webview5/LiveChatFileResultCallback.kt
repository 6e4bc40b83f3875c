/*
 * Answers the live chat activity's pending web file-chooser callback: with the parsed files on
 * RESULT_OK and with an empty array otherwise. The ?. calls skip a null callback, and the field is
 * then cleared so the next chooser request starts fresh.
 */
package app.webview5

import android.app.Activity
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torlanix.web.LiveChatWebViewActivity

class LiveChatFileResultCallback(private val activity: LiveChatWebViewActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode,
                    result.data
                )
            )
        } else {
            activity.filePathCallback?.onReceiveValue(arrayOf())
        }
        activity.filePathCallback = null
    }
}
