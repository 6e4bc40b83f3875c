/*
 * Sends a file picker result to the pending web file-chooser callback held by the fragment. On
 * RESULT_OK the picked URIs are parsed from the result intent; any other result code sends an
 * empty array. Either way the field is then cleared, so each chooser request is answered at most
 * once.
 */
package app.webview5

import android.app.Activity
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torlanix.web.WebViewWithControlsFragment

class FileChooserResultCallback(private val fragment: WebViewWithControlsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val results =
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            if (fragment.filePathCallback != null) {
                fragment.filePathCallback!!.onReceiveValue(results)
            }
        } else {
            if (fragment.filePathCallback != null) {
                fragment.filePathCallback!!.onReceiveValue(arrayOf())
            }
        }
        fragment.filePathCallback = null
    }
}
