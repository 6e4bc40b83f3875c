/*
 * Forwards each reported exception to CrashLogger, logging its text first and then recording the
 * exception itself.
 */
package logging2

import app.image.CrashLogger
import app.wallet.error.ExceptionHandler

object ExceptionLogger : ExceptionHandler {
  override fun reportError(throwable: Exception) {
    throwable.toString()
    CrashLogger.getInstance().logMessage(throwable.toString())
    CrashLogger.getInstance().recordException(throwable)
  }
}
