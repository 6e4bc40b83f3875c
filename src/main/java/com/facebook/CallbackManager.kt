package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * This interface should be used to bridge activity results back to the appropriate result handler
 * for a callback.
 */
interface CallbackManager {
  /**
   * This method is normally called from onActivityResult() to handle FB SDK activity results.
   *
   * @param requestCode The request code that was sent to startActivityForResult
   * @param resultCode The result code returned by the activity
   * @param data The intent data returned by the activity
   * @return Whether the result was handled.
   */

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  object Factory {
    /** Static method to create an instance of the CallbackManager interface  */
    @JvmStatic
    fun create(): CallbackManager {
      return CallbackManagerImpl()
    }
  }

  /** The final parameters used in [.onActivityResult].  */
  data class ActivityResultParameters( val requestCode: Int, val resultCode: Int, val data: Intent?)
}
