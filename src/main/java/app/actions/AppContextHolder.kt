/*
 * Holds a weak Context reference; getAppContext returns null if unset or collected.
 */
package app.actions

import android.content.Context
import java.lang.ref.WeakReference

object AppContextHolder {
  @JvmField
  var contextRef: WeakReference<Context>? = null

  @JvmStatic
  fun getAppContext(): Context? {
    return contextRef?.get()
  }
}
